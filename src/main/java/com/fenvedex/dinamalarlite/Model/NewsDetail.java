/*
 * Serializable wrapper that pairs a title with a list of NewsDetailItem entries, set and read
 * through plain accessors.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class NewsDetail implements Serializable {

    private String title;
    private List<NewsDetailItem> item = null;

    public String gettitle() {
        return title;
    }
    /**
     * Returns null until setitem has run.
     */
    public List<NewsDetailItem> getitem() {
        return this.item;
    }

    public void settitle(String title) {
        this.title = title;
    }
    public void setitem(List<NewsDetailItem> item) {
        this.item = item;
    }
}
