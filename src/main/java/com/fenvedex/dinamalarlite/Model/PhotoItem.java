/*
 * Serializable record for one photo entry with title, date, thumbnail and album URLs, a category
 * name, an id and an image total.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    private String title;
    private String pubDate;
    private String thumbnailUrl;
    private String albumurl;
    private String categoryname;
    /**
     * Boxed Integer, so unlike the int ids in other records it stays null when unset, and unboxing
     * a null getid() result into an int throws NullPointerException.
     */
    private Integer id;
    /**
     * Plain int that reads 0 when setTotalImages is never called.
     */
    private int TotalImages;


    public int getTotalImages() {
        return TotalImages;
    }
    public String getalbumurl() {
        return albumurl;
    }
    public String getpubDate() {
        return pubDate;
    }
    public String getcategoryname() {
        return categoryname;
    }
    public Integer getid() {
        return this.id;
    }

    public String gettitle() {
        return title;
    }

    public String getthumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setTotalImages(int TotalImages) {

        this.TotalImages = TotalImages;

    }

    public void setalbumurl(String albumurl) {

        this.albumurl = albumurl;

    }

    public void setcategoryname(String categoryname) {

        this.categoryname = categoryname;

    }

    public void setid(Integer id) {

        this.id = id;

    }
    public void setpubDate(String pubDate) {

        this.pubDate = pubDate;

    }
    public void setthumbnailUrl(String thumbnailUrl) {

        this.thumbnailUrl = thumbnailUrl;

    }
    public void settitle(String title) {
        this.title = title;

    }
}
