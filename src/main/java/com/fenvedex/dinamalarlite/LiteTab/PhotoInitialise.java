/*
 * Holds the display data for one photo album row: its title, image count, thumbnail link, album
 * link, category and the title of the feed it came from.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class PhotoInitialise {
    /**
     * The fields are public, so code can read and change them directly as well as through the
     * accessors.
     */
    public String title, imagelink, albumurl, categoryname,ttitle;
    public int totalImages;

    /**
     * Package-private, so only classes in this package, such as Photostab, create rows;
     * totalImages comes second, ahead of the links.
     */
    PhotoInitialise(String title, int totalImages, String imagelink, String albumurl, String categoryname,String ttitle) {
        this.title = title;
        this.totalImages = totalImages;
        this.imagelink = imagelink;
        this.albumurl = albumurl;
        this.categoryname = categoryname;
        this.ttitle = ttitle;
    }

    public String gettitle() {
        return title;
    }

    public int gettotalImages() {
        return totalImages;
    }

    public String getimagelink() {
        return imagelink;
    }

    public String getalbumurl() {
        return albumurl;
    }

    public String getcategoryname() {
        return categoryname;
    }

    public String getttitle() {
        return ttitle;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void settotalImages(int totalImages) {
        this.totalImages = totalImages;
    }

    public void setimagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public void setalbumurl(String albumurl) {
        this.albumurl = albumurl;
    }

    public void setcategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setttitle(String ttitle) {
        this.ttitle = ttitle;
    }
}
