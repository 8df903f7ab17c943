/*
 * Holds one video row: its title, image link, target link, category and the title of the feed it
 * came from.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class VideoInitialise {

    public String title, imagelink, link, vcategory, ttitle;

    /**
     * Package-private, so only classes in this package create rows; the arguments follow the field
     * order.
     */
    VideoInitialise(String title, String imagelink, String link, String vcategory, String ttitle ) {
        this.title = title;
        this.imagelink = imagelink;
        this.link = link;
        this.vcategory = vcategory;
        this.ttitle = ttitle;
    }

    public String gettitle() {
        return title;
    }

    public String getimagelink() {
        return imagelink;
    }

    public String getlink() {
        return link;
    }

    public String getvcategory() {return vcategory;}

    public String getttitle() {return ttitle;}

    public void settitle(String title) {
        this.title = title;
    }

    public void setimagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public void setlink(String link) {
        this.link = link;
    }

    public void setvcategory(String vcategory) {this.vcategory = vcategory;}

    public void setttitle(String ttitle) {this.ttitle = ttitle;}
}
