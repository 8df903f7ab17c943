/*
 * Serializable record for one detailed video. It holds text fields for title, date, thumbnail,
 * media path and duration, category names, description and links, an integer id and comment count,
 * and a list of VideoRelated entries with a heading for it. Its shape follows NewsDetailItem, with
 * media fields in place of the image and video lists, and each accessor stores or returns its
 * value unchanged.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class VideoDetailItemList implements Serializable {
    private String title;
    private String pubDate;
    /**
     * An int that reads 0 when setid is never called.
     */
    private int id;
    private String mediathumbnailurl;
    /**
     * setCommentsLink assigns CommentsLink without this., relying on the parameter being named
     * commentsLink in lower case.
     */
    private String CommentsLink;
    private String categoryname;
    private String categoryDisplay;
    /**
     * Held as an int that defaults to 0, while the VideoRelated entries in relatednews keep
     * commentscount as a string.
     */
    private int commentscount;
    private String description;
    private String social_link;
    private String mediafilepath;
    /**
     * mediaduration is plain text, and no numeric duration is computed here.
     */
    private String mediaduration;
    /**
     * Null until setrelatednews runs; the getter returns that same list, and its VideoRelated
     * elements are Serializable.
     */
    private List<VideoRelated> relatednews = null;
    private String relatedtitle;

    public String getCommentsLink() {
        return CommentsLink;
    }

    public String getcategoryDisplay() {
        return categoryDisplay;
    }

    public String getcategoryname() {
        return this.categoryname;
    }

    public int getcommentscount() {
        return this.commentscount;
    }

    public String getdescription() {
        return this.description;
    }
    public int getid() {
        return this.id;
    }
    public String getmediafilepath() {
        return this.mediafilepath;
    }
    public String getmediathumbnailurl() {
        return this.mediathumbnailurl;
    }
    public String getmediaduration() {
        return this.mediaduration;
    }
    public String getpubDate() {
        return this.pubDate;
    }
    public List<VideoRelated> getrelatednews() {
        return this.relatednews;
    }
    public String getrelatedtitle() {
        return this.relatedtitle;
    }
    public String getsocial_link() {
        return this.social_link;
    }
    public String gettitle() {
        return this.title;
    }


    public void setCommentsLink(String commentsLink) {
        CommentsLink = commentsLink;
    }

    public void setcategoryDisplay(String categoryDisplay) {
        this.categoryDisplay = categoryDisplay;
    }

    public void setcategoryname(String categortname) {
        this.categoryname = categortname;
    }

    public void setcommentscount(int commentscount) {
        this.commentscount = commentscount;
    }

    public void setdescription(String description) {
        this.description = description;
    }
    public void setid(int id) {
        this.id = id;
    }
    public void setmediafilepath(String mediafilepath) {
        this.mediafilepath = mediafilepath;
    }
    public void setmediathumbnailurl(String mediathumbnailurl) {
        this.mediathumbnailurl = mediathumbnailurl;
    }
    public void setmediaduration(String mediaduration) {
        this.mediaduration = mediaduration;
    }
    public void setpubDate(String pubDate) {
        this.pubDate = pubDate;
    }
    public void setrelatednews(List<VideoRelated> relatednews) {
        this.relatednews = relatednews;
    }
    public void setrelatedtitle(String relatedtitle) {
        this.relatedtitle = relatedtitle;
    }
    public void setsocial_link(String social_link) {
        this.social_link = social_link;
    }
    public void settitle(String title) {
        this.title = title;
    }
}
