/*
 * Serializable record for one item of photo content. It holds title, short description, image and
 * thumbnail strings, update time, category names, links and guid as text, and three ints for
 * comment count, pos and advt. Every setter stores its argument unchanged and every getter returns
 * it, with no checks or derived values.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class Photo_Content implements Serializable {
    private String contentTitle;
    private String contentShortDesc;
    private String contentImage;
    private String lastupdated;
    private String categoryname;
    private String categoryDisplay;
    private String social_link;
    /**
     * Its setter needs this. because the parameter is also named CommentsLink; without it the
     * assignment would only change the parameter.
     */
    private String CommentsLink;
    /**
     * guid is a String here, while NewsDetailItem, NewsRelated and VideoRelated hold guid as an
     * int, so values cannot be compared across them without conversion.
     */
    private String guid;
    private String contentThumbnailUrl;
    private int commentscount;
    /**
     * pos and advt are ints that default to 0; this class gives them no meaning or range, so
     * whatever sets them decides what they stand for.
     */
    private int pos;
    private int advt;

    public String getCommentsLink() {
        return CommentsLink;
    }

    public int getadvt() {
        return this.advt;
    }

    public String getcategoryDisplay() {
        return categoryDisplay;
    }

    public String getcategoryname() {
        return categoryname;
    }

    public int getcommentscount() {
        return this.commentscount;
    }
    public String getcontentImage() {
        return this.contentImage;
    }
    public String getcontentShortDesc() {
        return this.contentShortDesc;
    }
    public String getcontentThumbnailUrl() {
        return this.contentThumbnailUrl;
    }
    public String getcontentTitle() {
        return this.contentTitle;
    }
    public String getguid() {
        return this.guid;
    }

    public String getlastupdated() {
        return lastupdated;
    }

    public int getpos() { return pos; }

    public String getsocial_link() {
        return social_link;
    }

    public void setCommentsLink(String CommentsLink) {
        this.CommentsLink = CommentsLink;
    }

    public void setadvt(int advt) {

        this.advt = advt;
    }

    public void setcategoryDisplay(String categoryDisplay) {
        this.categoryDisplay = categoryDisplay;
    }

    public void setcategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setcommentscount(int commentscount) {

        this.commentscount = commentscount;
    }

    public void setcontentImage(String contentImage) {

        this.contentImage = contentImage;
    }

    public void setcontentShortDesc(String contentShortDesc) {
        this.contentShortDesc = contentShortDesc;
    }

    public void setcontentThumbnailUrl(String contentThumbnailUrl) {
        this.contentThumbnailUrl = contentThumbnailUrl;
    }

    public void setcontentTitle(String contentTitle) {

        this.contentTitle = contentTitle;
    }
    public void setguid(String guid) {
        this.guid = guid;
    }

    public void setlastupdated(String lastupdated) {

        this.lastupdated = lastupdated;

    }

    public void setpos(int pos) {
        this.pos = pos;
    }
    public void setsocial_link(String social_link) {

        this.social_link = social_link;

    }

}
