/*
 * Serializable record for a related video listed under VideoDetailItemList: title, date, link,
 * thumbnail and comment count as text, plus an integer guid.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class VideoRelated implements Serializable {
    private String title;
    private String pubDate;
    private String link;
    /**
     * Kept as a String, unlike the int commentscount of VideoDetailItemList, so it must be parsed
     * before any arithmetic.
     */
    private String commentscount;
    /**
     * Defaults to 0 when setguid is never called.
     */
    private int guid;
    private String mediathumbnailurl;

    public String getPubDate() {
        return pubDate;
    }

    public String gettitle() {
        return title;
    }

    public String getmediathumbnailurl() {
        return mediathumbnailurl;
    }
    public String getcommentscount() {
        return this.commentscount;
    }

    public String getlink() {
        return this.link;
    }
    public int getguid() {
        return this.guid;
    }


    public void setPubDate(String pubDate) {

        this.pubDate = pubDate;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void setcommentscount(String commentscount) {

        this.commentscount = commentscount;

    }

    public void setlink(String link) {

        this.link = link;
    }
    public void setguid(int guid) {

        this.guid = guid;

    }

    public void setmediathumbnailurl(String mediathumbnailurl) {
        this.mediathumbnailurl = mediathumbnailurl;
    }
}
