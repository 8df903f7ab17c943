/*
 * Supplies one Photoslider fragment per image to a ViewPager. The constructor snapshots the image
 * URL and description lists into arrays. getItem packs the entry at the requested position, the
 * share link, the position and the pager's total count into each fragment's arguments, and the
 * fragment also receives the pager and both original lists.
 */
package com.fenvedex.dinamalarlite.PagerAdapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.fenvedex.dinamalarlite.LiteDetail.Photoslider;

import java.net.URL;
import java.util.ArrayList;

public class Imageslide_viewpageradapter extends FragmentPagerAdapter {

    /**
     * These arrays are copies taken at construction, and the page count comes from img, so later
     * changes to listimg do not change it.
     */
    private CharSequence[] img;
    private CharSequence[] imgdesc;
    private ViewPager image_slideviewPager;
    private ArrayList<String> listimg;
    private ArrayList<String> listimgdesc;
    private String social_link;
    public URL url = null;

    public Imageslide_viewpageradapter(FragmentManager fm, ArrayList<String> listimg, ArrayList<String> listimgdesc,
                                       ViewPager image_slideviewPager, String link) {
        super(fm);
        this.img = listimg.toArray(new CharSequence[listimg.size()]);
        // getItem reads imgdesc at every index of img, so the description list needs at least as
        // many entries as the image list.
        this.imgdesc = listimgdesc.toArray(new CharSequence[listimgdesc.size()]);
        this.image_slideviewPager = image_slideviewPager;
        this.listimg = listimg;
        this.listimgdesc = listimgdesc;
        this.social_link = link;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base update is logged as a warning and not rethrown.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.w("Logfinish", nullPointerException);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Photoslider slider = new Photoslider(image_slideviewPager, listimg, listimgdesc);
        Bundle bundle = new Bundle();
        bundle.putString("imgurl", img[position].toString());
        bundle.putString("imgdesc", imgdesc[position].toString());
        bundle.putString("share", social_link);
        bundle.putInt("position", position);
        // The total is read through the pager, so the pager must already have an adapter when
        // pages are built. When that adapter is this one, the value equals img.length.
        bundle.putInt("totalcount", image_slideviewPager.getAdapter().getCount());
        slider.setArguments(bundle);
        return slider;
    }

    @Override
    public int getCount() {
        return img.length;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }
}
