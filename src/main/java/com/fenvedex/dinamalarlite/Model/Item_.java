/*
 * Serializable entry with an integer id and three text values, title, link and type, used as the
 * elements of Item's list.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class Item_ implements Serializable {

    /**
     * Defaults to 0 when setid is never called.
     */
    private int id;
    private String title;
    private String link;
    private String type;

    public int getid() {
        return id;
    }

    public String gettitle() {
        return title;
    }

    public String getlink() {
        return this.link;
    }

    public String gettype() {
        return type;
    }

    public void setid(int id) {

        this.id = id;

    }
    public void settitle(String title) {
        this.title = title;

    }
    public void setlink(String link) {

        this.link = link;

    }
    public void settype(String type) {

        this.type = type;

    }
}
