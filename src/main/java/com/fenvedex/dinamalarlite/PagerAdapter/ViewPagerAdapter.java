/*
 * Builds the main content tabs from a Retrofit item list. The constructor maps each item's type
 * text to a code (0 news, 1 Photo, 2 video, 3 scroll) and keeps titles, codes and links in
 * parallel arrays, leaving out items of any other type. getItem turns a tab's code into a Newstab,
 * Photostab, Videostab or scrollnews_tab fragment whose arguments hold that tab's link, and
 * getPageTitle returns the kept title.
 */
package com.fenvedex.dinamalarlite.PagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.fenvedex.dinamalarlite.LiteTab.Newstab;
import com.fenvedex.dinamalarlite.LiteTab.Photostab;
import com.fenvedex.dinamalarlite.LiteTab.Videostab;
import com.fenvedex.dinamalarlite.LiteTab.scrollnews_tab;
import com.fenvedex.dinamalarlite.Model.Item;
import com.fenvedex.dinamalarlite.Model.Item_;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private CharSequence[] Titles;
    private CharSequence[] Link;
    /**
     * Holds only codes 0 to 3, in step with Titles and Link at each index.
     */
    private Integer[] type;
    /**
     * Stays 0, with the arrays null, when the response has no body, so the pager then asks for no
     * pages.
     */
    private int NumbOfTabs;

    public ViewPagerAdapter(FragmentManager fm, Response<Item> body, int numbOfTabs) {
        super(fm);
        List<CharSequence> tTitles;
        List<Integer> ttype;
        List<CharSequence> tLink;

        tTitles = new ArrayList<CharSequence>();
        ttype = new ArrayList<Integer>();
        tLink = new ArrayList<CharSequence>();

        Item item = body.body();
        if (item != null) {
            // Reads the first numbOfTabs items, so the list needs at least that many.
            for (int i = 0; i < numbOfTabs; i++) {
                tTitles.add(String.valueOf(item.getitem().get(i).gettitle()));
                // Matching is exact and case-sensitive: "Photo" makes a photo tab but "photo" is
                // dropped. A null type becomes the text "null" and is dropped too.
                if (String.valueOf(item.getitem().get(i).gettype()).equals("news")) {
                    ttype.add(0);
                }
                else if (String.valueOf(item.getitem().get(i).gettype()).equals("Photo")) {
                    ttype.add(1);
                }
                else if (String.valueOf(item.getitem().get(i).gettype()).equals("video")) {
                    ttype.add(2);
                }
                else if (String.valueOf(item.getitem().get(i).gettype()).equals("scroll")) {
                    ttype.add(3);
                }
                else {
                    // Unknown tab types are left out: their title goes, and they get neither a
                    // type nor a link.
                    tTitles.remove(tTitles.size() - 1);
                    continue;
                }

                // The link is stored without String.valueOf, so a null link stays null and
                // getItem's toString on it would throw. Items of a known type therefore need a
                // link.
                tLink.add(item.getitem().get(i).getlink());
            }

            this.Titles = tTitles.toArray(new CharSequence[tTitles.size()]);
            this.type = ttype.toArray(new Integer[ttype.size()]);
            // NumbOfTabs counts the tabs of known types, so every position is within the arrays.
            this.NumbOfTabs = ttype.size();
            this.Link = tLink.toArray(new CharSequence[tLink.size()]);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.w("Logfinish", nullPointerException);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each tab fragment receives only its own link, under the key "link".
        bundle.putString("link", Link[position].toString());
        if (type[position] == 0) {
            Newstab newstab = new Newstab();
            newstab.setArguments(bundle);
            return newstab;
        }
        else if (type[position] == 1) {
            Photostab photostab = new Photostab();
            photostab.setArguments(bundle);
            return photostab;
        }
        else if (type[position] == 2) {
            Videostab videostab = new Videostab();
            videostab.setArguments(bundle);
            return videostab;
        }
        else {
            scrollnews_tab scrollnews_tab = new scrollnews_tab();
            scrollnews_tab.setArguments(bundle);
            return scrollnews_tab;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index matches type and Link because unknown items lose their title in the
        // constructor.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
