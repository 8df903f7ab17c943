/*
 * Serializable summary record for one entry of News: title, date, link, category display text,
 * story image and comment count as strings, plus two integer gallery values.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class NewsItem implements Serializable {
    private String title;
    private String pubDate;
    private String link;
    /**
     * Stored as a String rather than an int, so callers must parse it before any arithmetic, and
     * it is null when never set.
     */
    private String commentscount;
    private String categorydisplay;
    /**
     * These two ints default to 0 when unset; no range or meaning is enforced here.
     */
    private int photogallery;
    private int videogallery;
    /**
     * A single image string here, unlike the list of NewsStoryImage in NewsDetailItem.
     */
    private String StoryImage;

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getcategorydisplay() {
        return categorydisplay;
    }

    public String getcommentscount() {
        return this.commentscount;
    }

    public String getlink() {
        return this.link;
    }

    public int getphotogallery() {
        return this.photogallery;
    }

    public int getvideogallery() {
        return this.videogallery;
    }

    public String getStoryImage() {
        return StoryImage;
    }

    public void setPubDate(String pubDate) {

        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setcategorydisplay(String categorydisplay) {
        this.categorydisplay = categorydisplay;

    }

    public void setcommentscount(String commentscount) {

        this.commentscount = commentscount;

    }

    public void setlink(String link) {

        this.link = link;
    }

    public void setphotogallery(int photogallery) {

        this.photogallery = photogallery;

    }
    public void setvideogallery(int videogallery) {

        this.videogallery = videogallery;

    }
    public void setStoryImage(String StoryImage) {
        this.StoryImage = StoryImage;
    }

}
