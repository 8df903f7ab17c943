/*
 * Plain holder for one scrolling-news entry: text, two time strings, an int flash value, three
 * colour strings, a date and a link, with a getter and a setter per field.
 */
package com.fenvedex.dinamalarlite.LiteTab;

public class ScrollnewsInitialise {
    /**
     * All fields are public and can be set directly, bypassing the setters.
     */
    public String title, newstime, pubDate, flshbgclr,linkbgclr,defaultclr,todaydate,link;
    public int flash;

    /**
     * The parameter order differs from the field order: pubDate is third and flash fourth, then
     * flshbgclr, todaydate, linkbgclr, link and finally defaultclr, so callers must follow this
     * signature rather than the field list.
     */
    ScrollnewsInitialise(String title, String newstime, String pubDate, int flash, String flshbgclr, String todaydate, String linkbgclr, String link, String defaultclr) {
        this.title = title;
        this.newstime = newstime;
        this.flash = flash;
        this.flshbgclr = flshbgclr;
        this.linkbgclr = linkbgclr;
        this.defaultclr = defaultclr;
        this.todaydate = todaydate;
        this.pubDate = pubDate;
        this.link = link;
    }

    public String gettitle() {
        return title;
    }

    public String getnewstime() {
        return newstime;
    }

    public int getflash() {
        return flash;
    }

    public String getflshbgclr() {
        return flshbgclr;
    }

    public String getlinkbgclr() {
        return linkbgclr;
    }

    public String getdefaultclr() {
        return defaultclr;
    }

    public String gettodaydate() {
        return todaydate;
    }

    public String getpubDate(){
        return pubDate;
    }

    public String getlink(){
        return link;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void setnewstime(String newstime) {
        this.newstime = newstime;
    }

    public void setflash(int flash) {
        this.flash = flash;
    }

    public void setflshbgclr(String flshbgclr) {
        this.flshbgclr = flshbgclr;
    }

    public void setlinkbgclr(String linkbgclr) {
        this.linkbgclr = linkbgclr;
    }

    public void setdefaultclr(String defaultclr) {
        this.defaultclr = defaultclr;
    }

    public void settodaydate(String todaydate) {
        this.todaydate = todaydate;
    }

    public void setpubDate(String pubDate) {this.pubDate = pubDate;}

    public void setlink(String link) {
        this.link = link;
    }
}
