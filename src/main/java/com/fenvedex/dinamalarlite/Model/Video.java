/*
 * Serializable container that pairs a title with a list of VideoItem entries.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable {

    private String title;
    /**
     * Null until setitem runs; getitem returns this same list reference.
     */
    private List<VideoItem> item = null;

    public List<VideoItem> getitem() {
        return this.item;
    }

    public String gettitle() {
        return this.title;
    }

    public void setitem(List<VideoItem> item) {

        this.item = item;

    }

    public void settitle(String title) {
        this.title = title;

    }
}
