/*
 * Serializable container holding a title, a timestamp string and a list of NewsItem entries, each
 * stored and returned as given.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable {

    private String title;
    private String timestamp;
    /**
     * Null until setitems is called; getitems hands back this same reference.
     */
    private List<NewsItem> items = null;

    public String gettitle() {
        return title;
    }
    public List<NewsItem> getitems() {
        return this.items;
    }
    public String gettimestamp() {
        return timestamp;
    }

    public void settitle(String title) {
        this.title = title;
    }
    public void settimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setitems(List<NewsItem> items) {
        this.items = items;
    }
}
