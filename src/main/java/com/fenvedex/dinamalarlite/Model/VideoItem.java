/*
 * Serializable record for one entry of Video's list: title, date, link, vcategory and thumbnail as
 * strings, plus an integer id and comment count.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String title;
    private String pubDate;
    /**
     * Explicitly set to null, which matches the default for an object field, so getlink returns
     * null until setlink runs.
     */
    private String link = null;
    private String vcategory;
    private int id;
    private String mediathumbnailurl;
    /**
     * Unlike NewsItem's count, this one is an int, so it reads 0 rather than null when unset.
     */
    private int commentscount;

    public int getcommentscount() { return this.commentscount; }
    public int getid() {
        return this.id;
    }
    public String getlink() {
        return this.link;
    }
    public String getmediathumbnailurl() {
        return mediathumbnailurl;
    }
    public String getpubDate() {
        return pubDate;
    }
    public String gettitle() {
        return title;
    }
    public String getvcategory() {
        return this.vcategory;
    }

    public void setcommentscount(int commentscount) { this.commentscount = commentscount; }
    public void setid(int id) {
        this.id = id;
    }
    public void setlink(String link) {
        this.link = link;
    }
    public void setmediathumbnailurl(String mediathumbnailurl) {
        this.mediathumbnailurl = mediathumbnailurl;
    }
    public void setpubDate(String pubDate) {
        this.pubDate = pubDate;
    }
    public void settitle(String title) {
        this.title = title;
    }
    public void setvcategory(String vcategory) {
        this.vcategory = vcategory;
    }
}
