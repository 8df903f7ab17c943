/*
 * Serializable record for one comment: title, publish date and description as text, plus two
 * integer identifiers, each read and written through its own getter and setter.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;

public class Comments_Item implements Serializable {
    private String title;
    private String pubDate;
    private String description;
    /**
     * Both ints default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int guid;
    private int replyid;

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }
    public String getdescription() {
        return description;
    }
    public int getguid() {
        return guid;
    }public int getreplyid() {
        return replyid;
    }
    public void setPubDate(String pubDate) {

        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setdescription(String description) {
        this.description = description;

    }

    public void setguid(int guid) {

        this.guid = guid;

    }
    public void setreplyid(int replyid) {

        this.replyid = replyid;

    }
}
