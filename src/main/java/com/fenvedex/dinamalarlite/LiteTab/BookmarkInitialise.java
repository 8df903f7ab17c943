/*
 * Holds the fields of one bookmarked story: title, image, link, numeric id, toolbar title and
 * category display text. Callers can read the public fields directly or use the lower-case get/set
 * pairs. Instances can only be built inside the LiteTab package, because the constructor has
 * default access.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class BookmarkInitialise {
    public String title;
    public int id;
    public String storyImage;
    public String link;
    public String toolbar_title;
    public String categorydisplay;


    /**
     * The argument order differs from the field order: link comes third and id fourth, so callers
     * must keep this order when passing values.
     */
    BookmarkInitialise(String title, String storyImage,String link, int id,String toolbar_title,String categorydisplay) {
        this.title = title;
        this.id = id;
        this.storyImage = storyImage;
        this.link = link;
        this.toolbar_title = toolbar_title;
        this.categorydisplay = categorydisplay;

    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getcategorydisplay() {
        return categorydisplay;
    }

    public void setcategorydisplay(String categorydisplay) {
        this.categorydisplay = categorydisplay;
    }


    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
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

    public String gettoolbar_title() {
        return toolbar_title;
    }

    public void settoolbar_title(String toolbar_title) {
        this.toolbar_title = toolbar_title;
    }

}
