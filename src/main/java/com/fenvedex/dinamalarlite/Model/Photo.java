/*
 * Serializable container that pairs a title with a list of PhotoItem entries, each set and read as
 * given.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Photo implements Serializable {

    private String title;
    private List<PhotoItem> item = null;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list, which is null before setitem.
     */
    public List<PhotoItem> getitem() {
        return this.item;
    }

    public void setTitle(String title) {

        this.title = title;

    }

    public void setitem(List<PhotoItem> item) {
        this.item = item;

    }
}
