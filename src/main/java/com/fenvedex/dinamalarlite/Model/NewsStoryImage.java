/*
 * Serializable pair of an image string and its footnote, used as the elements of NewsDetailItem's
 * StoryImage list; both stay null until set.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class NewsStoryImage implements Serializable {
    private String img;
    private String footnote;

    public String getfootnote() {
        return footnote;
    }
    public String getimg() {
        return this.img;
    }

    public void setfootnote(String footnote) {

        this.footnote = footnote;

    }
    public void setimg(String img) {
        this.img = img;

    }
}
