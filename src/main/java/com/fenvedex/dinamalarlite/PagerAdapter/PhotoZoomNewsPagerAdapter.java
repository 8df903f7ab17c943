/*
 * Serves one PhotoZoomNewsAlbum page per image for a zoomed photo view, with the page count set by
 * the caller. Each page gets its own image, the first image, its description, its pager index and
 * the total count.
 */
package com.fenvedex.dinamalarlite.PagerAdapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoomNewsAlbum;

import java.util.ArrayList;

public class PhotoZoomNewsPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private ViewPager photozoom_viewpager;
    private CharSequence[] img_list;
    private CharSequence[] desc_list;
    private Toolbar photozoom_toolbar;
    private TextView title_back;
    private Button photo_download;

    public PhotoZoomNewsPagerAdapter(FragmentManager fm, int count, ViewPager photozoom_viewpager, ArrayList<String> imglist,
                                     Toolbar photozoom_tool, TextView title_back, ArrayList<String> desc_list, Button photo_download) {
        super(fm);
        this.count = count;
        this.photozoom_viewpager = photozoom_viewpager;
        // toArray fills an array of length count. With count 5 and three images, slots 3 and 4 are
        // null and getItem(3) fails on toString, so imglist needs at least count entries.
        this.img_list = imglist.toArray(new CharSequence[count]);
        this.photozoom_toolbar = photozoom_tool;
        this.title_back = title_back;
        // The same sizing rule as img_list applies: desc_list needs at least count entries.
        this.desc_list = desc_list.toArray(new CharSequence[count]);
        this.photo_download = photo_download;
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

        PhotoZoomNewsAlbum newsAlbum = new PhotoZoomNewsAlbum(photozoom_viewpager, photozoom_toolbar, title_back, photo_download);
        Bundle bundle = new Bundle();
        bundle.putString("img_list", img_list[position].toString());
        // This is always the first image, whatever the position.
        bundle.putString("img_list1", img_list[0].toString());
        bundle.putString("desc_list", desc_list[position].toString());
        bundle.putInt("position", position);
        bundle.putInt("count", count);
        newsAlbum.setArguments(bundle);
        return newsAlbum;
    }

    @Override
    public int getCount() {
        // The page count comes from the caller, not from the list sizes.
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
