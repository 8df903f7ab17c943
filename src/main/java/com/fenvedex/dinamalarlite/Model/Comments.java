/*
 * Serializable container that pairs a title string with a list of Comments_Item entries, filled
 * through its setters.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Comments implements Serializable {

    private String title;
    private List<Comments_Item> item = null;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, which is null until setitem runs.
     */
    public List<Comments_Item> getitem() {
        return this.item;
    }

    public void setTitle(String title) {

        this.title = title;

    }

    public void setitem(List<Comments_Item> item) {
        this.item = item;

    }
}
