/*
 * Serves the bookmark screen's tabs. Each tab is a Bookmark_tab built with a category number and
 * titled from a fixed list of three.
 */
package com.fenvedex.dinamalarlite.PagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_bookmark extends FragmentPagerAdapter {

    private CharSequence[] Titles;
    private int NumbOfTabs;

    public ViewPagerAdapter_bookmark(FragmentManager fm, int numbOfTabs) {
        super(fm);
        // Only three titles exist, so a numbOfTabs above 3 makes getPageTitle throw at position 3.
        this.NumbOfTabs = numbOfTabs;
        List<CharSequence> tTitles = new ArrayList<CharSequence>();
        tTitles.add("செய்திகள்");
        tTitles.add("போட்டோ");
        tTitles.add("வீடியோ");
        // The titles follow the category order used in getItem: index 0 for category 1, 1 for 2, 2
        // for 3.
        this.Titles = tTitles.toArray(new CharSequence[tTitles.size()]);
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
        // The category is position + 1: 0 gives 1, 1 gives 2, and 2 or any higher position gives
        // 3.
        if (position == 0) {
            Bookmark_tab newstab = new Bookmark_tab(1);
            return newstab;
        }
        else if (position == 1) {
            Bookmark_tab photostab = new Bookmark_tab(2);
            return photostab;
        }
        else {
            Bookmark_tab videostab = new Bookmark_tab(3);
            return videostab;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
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
