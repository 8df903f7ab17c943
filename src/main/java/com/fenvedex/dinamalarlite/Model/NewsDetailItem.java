/*
 * Serializable record for one detailed story. It holds text fields such as title, pubDate,
 * category names, description and links, an integer comment count and guid, and three nested lists
 * of NewsStoryImage, NewsVideo and NewsRelated entries. Accessors store and return values
 * unchanged, and the three lists start null and are shared by reference with whoever sets or reads
 * them.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class NewsDetailItem implements Serializable {
    private String title;
    private String pubDate;
    /**
     * CommentsLink and StoryImage are assigned in their setters without this., which works only
     * because the parameter names differ from the fields in case or spelling.
     */
    private String CommentsLink;
    /**
     * Held as an int here, while NewsItem and NewsRelated keep their comment counts as strings; an
     * unset value reads as 0.
     */
    private int commentscount;
    private String categoryname;
    private String categorydisplay;
    private String description;
    private String social_link;
    private int guid;
    private List<NewsStoryImage> StoryImage = null;
    private List<NewsVideo> video = null;
    /**
     * Each nested element class is Serializable, so the whole story can be serialized when the
     * list implementation objects are too.
     */
    private List<NewsRelated> relatednews = null;
    private String relatedtitle;

    public String getCommentsLink() {
        return CommentsLink;
    }

    /**
     * Returns the list itself, which may be null.
     */
    public List<NewsStoryImage> getStoryImage() {
        return StoryImage;
    }
    public String getcategorydisplay() {
        return categorydisplay;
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
    public int getguid() {
        return this.guid;
    }
    public String getpubDate() {
        return this.pubDate;
    }
    public List<NewsRelated> getrelatednews() {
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
    public List<NewsVideo> getvideo() {
        return this.video;
    }


    public void setCommentsLink(String commentsLink) {
        CommentsLink = commentsLink;
    }

    public void setStoryImage(List<NewsStoryImage> storyImages) {
        StoryImage = storyImages;
    }

    public void setcategorydisplay(String categoryDisplay) {
        this.categorydisplay = categoryDisplay;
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
    public void setguid(int guid) {
        this.guid = guid;
    }
    public void setpubDate(String pubDate) {
        this.pubDate = pubDate;
    }
    public void setrelatednews(List<NewsRelated> relatednews) {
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
    public void setvideo(List<NewsVideo> video) {
        this.video = video;
    }
}
