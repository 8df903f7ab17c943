/*
 * Holds the fields of one bookmarked photo item: title, image, description, id, social link,
 * comments link and comment count. The fields are public and also have lower-case get/set pairs.
 * Only classes in the LiteTab package can construct it, because the constructor has default
 * access.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class BookmarkInitialise_photo {
    public String title;
    public String social_link;
    public String comments_link;
    public int id;
    /**
     * A plain int, so a photo created without a known count holds whatever the caller passes, for
     * example 0.
     */
    public int comments_count;
    public String storyImage;
    public String desc;

    /**
     * The argument order is title, storyImage, desc, then id, and then social_link, comments_link
     * and comments_count; the two int arguments are not adjacent, so swapped values still compile.
     */
    BookmarkInitialise_photo(String title, String storyImage, String desc, int id, String social_link, String comments_link, int comments_count) {
        this.title = title;
        this.id = id;
        this.storyImage = storyImage;
        this.social_link = social_link;
        this.desc = desc;
        this.comments_link = comments_link;
        this.comments_count = comments_count;

    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getsocial_link() {
        return social_link;
    }

    public void setsocial_link(String social_link) {
        this.social_link = social_link;
    }

    public String getcomments_link() {
        return comments_link;
    }

    public void setcomments_link(String comments_link) {
        this.comments_link = comments_link;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getcomments_count() {
        return comments_count;
    }

    public void setcomments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getstoryImage() {
        return storyImage;
    }

    public void setstoryImage(String storyImage) {
        this.storyImage = storyImage;
    }

    public String getdesc() {
        return desc;
    }

    public void setdesc(String desc) {
        this.desc = desc;
    }


}
