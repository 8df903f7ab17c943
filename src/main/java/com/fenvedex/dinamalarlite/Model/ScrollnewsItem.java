/*
 * Serializable record for one scrolling entry with title, newstime, link and pubDate strings and
 * an integer flash value.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class ScrollnewsItem implements Serializable {
    private String title;
    private String newstime;
    private String link;
    private String pubDate;
    /**
     * flash is a plain int defaulting to 0; this class applies no rule to it, so any meaning given
     * to particular values lives in callers.
     */
    private int flash;

    public String getNewstime() {
        return newstime;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public int getflash() {
        return this.flash;
    }

    public String getlink() {
        return this.link;
    }

    public void setNewstime(String newstime) {

        this.newstime = newstime;
    }
    public void setPubDate(String pubDate) {

        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setflash(int flash) {

        this.flash = flash;

    }

    public void setlink(String link) {

        this.link = link;
    }

}
