/*
 * Serializable wrapper that pairs a title with a list of VideoDetailItemList entries.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class VideoDetailItem implements Serializable {
    private String title;
    /**
     * Starts null, and getitem hands back the exact list passed to setitem.
     */
    private List<VideoDetailItemList> item = null;

    public List<VideoDetailItemList> getitem() {
        return this.item;
    }

    public String gettitle() {
        return this.title;
    }

    public void setitem(List<VideoDetailItemList> item) {
        this.item = item;
    }
    public void settitle(String title) {
        this.title = title;
    }
}
