/*
 * Serializable pair of text values, an id and a mediafilepath, that fill NewsDetailItem's video
 * list; unlike the int ids elsewhere, this id is a String.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class NewsVideo implements Serializable {
    private String id;
    private String mediafilepath;

    public String getid() {
        return id;
    }
    public String getmediafilepath() {
        return this.mediafilepath;
    }

    public void setid(String id) {

        this.id = id;

    }
    public void setmediafilepath(String mediafilepath) {
        this.mediafilepath = mediafilepath;

    }
}
