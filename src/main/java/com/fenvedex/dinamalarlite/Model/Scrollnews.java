/*
 * Serializable container holding a title, a timestamp and a todaydate, three further strings
 * defaultclr, linkbgclr and flshbgclr, and a list of ScrollnewsItem entries, each stored and
 * returned unchanged.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Scrollnews implements Serializable {
    private String title;
    private String timestamp;
    /**
     * These three values are kept as raw strings with no format check, so any parsing happens
     * outside this class.
     */
    private String defaultclr;
    private String linkbgclr;
    private String flshbgclr;
    /**
     * todaydate is separate text from timestamp, and nothing here keeps the two consistent.
     */
    private String todaydate;
    /**
     * Starts null; setitems keeps the caller's list reference and getitems returns it directly.
     */
    private List<ScrollnewsItem> items = null;

    public String getdefaultclr() {
        return defaultclr;
    }
    public String getflshbgclr() {
        return flshbgclr;
    }

    public List<ScrollnewsItem> getitems() {
        return this.items;
    }

    public String getlinkbgclr() {
        return linkbgclr;
    }
    public String gettimestamp() {
        return timestamp;
    }
    public String gettitle() {
        return title;
    }
    public String gettodaydate() {
        return todaydate;
    }

    public void setdefaultclr(String defaultclr) {
        this.defaultclr = defaultclr;

    }
    public void setflshbgclr(String flshbgclr) {

        this.flshbgclr = flshbgclr;

    }
    public void setitems(List<ScrollnewsItem> items) {
        this.items = items;

    }

    public void setlinkbgclr(String linkbgclr) {

        this.linkbgclr = linkbgclr;

    }
    public void settimestamp(String timestamp) {

        this.timestamp = timestamp;

    }
    public void settitle(String title) {
        this.title = title;

    }
    public void settodaydate(String todaydate) {
        this.todaydate = todaydate;

    }
}
