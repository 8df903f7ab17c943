/*
 * Holds one news item's display fields as passed to its package-private constructor, with a plain
 * getter and setter for each field.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class NewsInitialise {
    /**
     * title, commentscount and link are public, so callers can read or change them without the
     * accessors.
     */
    public String title;
    private String time;
    public String commentscount;
    private String storyImage;
    public String link;
    private String categorydisplay;
    /**
     * Two int values kept as given; nothing here limits their range.
     */
    private int videogallery, photogallery;
    private String ttitle;

    /**
     * Stores each argument in its field in the same order, with no checks or conversion, so
     * commentscount stays a String even when it holds a number.
     */
    NewsInitialise(String title, String time, String commentscount, String storyImage, String link, String categorydisplay, int videogallery, int photogallery, String ttitle) {
        this.title = title;
        this.time = time;
        this.commentscount = commentscount;
        this.storyImage = storyImage;
        this.link = link;
        this.categorydisplay = categorydisplay;
        this.videogallery = videogallery;
        this.photogallery = photogallery;
        this.ttitle = ttitle;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String gettime() {
        return time;
    }

    public void settime(String time) {
        this.time = time;
    }

    public String getcommentscount() {
        return commentscount;
    }

    public void setcommentscount(String commentscount) {
        this.commentscount = commentscount;
    }

    public String getstoryImage() {
        return storyImage;
    }

    public void setstoryImage(String storyImage) {
        this.storyImage = storyImage;
    }

    public String getlink() {
        return link;
    }

    public void setlink(String link) {
        this.link = link;
    }

    public String getcategorydisplay() {
        return categorydisplay;
    }

    public void setcategorydisplay(String categorydisplay) {
        this.categorydisplay = categorydisplay;
    }

    public int getvideogallery() {
        return videogallery;
    }

    public void setvideogallery(int videogallery) {
        this.videogallery = videogallery;
    }

    public int getphotogallery() {
        return photogallery;
    }

    public void setphotogallery(int photogallery) {
        this.photogallery = photogallery;
    }

    public String getttitle() {
        return ttitle;
    }

    public void setttitle(String ttitle) {
        this.ttitle = ttitle;
    }
}
