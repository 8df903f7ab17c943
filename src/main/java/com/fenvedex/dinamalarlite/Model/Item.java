/*
 * Serializable record holding a title, a timestamp, nine further text values and a list of Item_
 * entries. Each setter stores its field and each getter returns it unchanged, with no validation
 * or conversion, and every field stays null until set.
 */
package com.fenvedex.dinamalarlite.Model;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
    private String title;
    /**
     * Kept as raw text and never parsed to a time value here, so any comparison or ordering must
     * be done by callers.
     */
    private String timestamp;
    private String adtag;
    private String rateapp;
    private String shareapp;
    private String feedback;
    private String aboutus;
    private String scroll;
    private String termsandcondition;
    private String privacypolicy;
    private String privacydesc;
    /**
     * Starts null rather than empty, so callers reading getitem before setitem must handle null;
     * the element type Item_ is itself Serializable.
     */
    private List<Item_> item = null;

    public String gettitle() {
        return title;
    }

    public String gettimestamp() {
        return timestamp;
    }

    public String getadtag() {
        return adtag;
    }

    public String getrateapp() {
        return this.rateapp;
    }
    public String getshareapp() {
        return shareapp;
    }
    public String getfeedback() {
        return this.feedback;
    }
    public String getaboutus() {
        return this.aboutus;
    }
    public String getscroll() {
        return this.scroll;
    }
    public String gettermsandcondition() {
        return this.termsandcondition;
    }
    public String getprivacypolicy() {
        return this.privacypolicy;
    }
    public String getprivacydesc() {
        return this.privacydesc;
    }

    /**
     * Returns the live list reference, so changes a caller makes to it are seen by this object
     * too.
     */
    public List<Item_> getitem() {
        return this.item;
    }


    public void settitle(String title) {

        this.title = title;

    }
    public void settimestamp(String timestamp) {

        this.timestamp = timestamp;

    }

    public void setadtag(String adtag) {
        this.adtag = adtag;

    }
    public void setrateapp(String rateapp) {

        this.rateapp = rateapp;

    }
    public void setshareapp(String shareapp) {

        this.shareapp = shareapp;

    }
    public void setfeedback(String feedback) {

        this.feedback = feedback;

    }
    public void setaboutus(String aboutus) {

        this.aboutus = aboutus;

    }
    public void setscroll(String scroll) {

        this.scroll = scroll;

    }
    public void settermsandcondition(String termsandcondition) {

        this.termsandcondition = termsandcondition;

    }
    public void setprivacypolicy(String privacypolicy) {

        this.privacypolicy = privacypolicy;

    }
    public void setprivacydesc(String privacydesc) {

        this.privacydesc = privacydesc;

    }
    /**
     * Stores the given reference without copying; later changes to that list show through getitem.
     */
    public void setitem(List<Item_> item) {
        this.item = item;

    }
}
