/*
 * Serializable container that pairs a title with a list of Photo_Content entries.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Photo_album implements Serializable {

    private String title;
    /**
     * Null until setcontent runs; getcontent returns this same reference, not a copy.
     */
    private List<Photo_Content> content = null;

    public List<Photo_Content> getcontent() {
        return content;
    }

    public String gettitle() {
        return this.title;
    }

    public void setcontent(List<Photo_Content> content) {

        this.content = content;

    }

    public void settitle(String title) {
        this.title = title;

    }
}
