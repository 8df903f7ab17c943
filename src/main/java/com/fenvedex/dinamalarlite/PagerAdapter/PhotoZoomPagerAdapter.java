/*
 * Serves PhotoZoomAlbum pages for a zoomed photo view. The constructor snapshots the image,
 * description, advt and pos lists into arrays. getItem passes each page its entry, the first image
 * and advt, the toolbar views, the share and download buttons and the count. The pager shows
 * pass_count pages, while count only sizes the image and description arrays and is forwarded.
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

import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoomAlbum;

import java.util.ArrayList;

public class PhotoZoomPagerAdapter extends FragmentPagerAdapter {

    private CharSequence[] img_list;
    private CharSequence[] desc_list;
    private Integer[] pos;
    private Integer[] advt;
    private ViewPager photozoom_viewpager;
    private Toolbar photozoom_toolbar;
    private TextView title_back;
    private Button photo_download;
    private Button share;
    /**
     * getItem indexes all four arrays with positions below pass_count, so pass_count must not
     * exceed any of their lengths. With count 10 and pass_count 4, only pages 0 to 3 exist.
     */
    private int count;
    private int pass_count;


    public PhotoZoomPagerAdapter(FragmentManager fm, int count, int pass_count, ViewPager photozoom_viewpager, ArrayList<String> imglist,
                                 Toolbar photozoom_tool, TextView title_back, ArrayList<String> desc_list, ArrayList<Integer> advt,
                                 Button social_share, ArrayList<Integer> pos, Button photo_download) {
        super(fm);
        this.count = count;
        this.pass_count = pass_count;
        this.photozoom_viewpager = photozoom_viewpager;
        // toArray into an array of length count leaves the extra slots null when imglist is
        // shorter than count.
        this.img_list = imglist.toArray(new CharSequence[count]);
        this.photozoom_toolbar = photozoom_tool;
        this.title_back = title_back;
        this.desc_list = desc_list.toArray(new CharSequence[count]);
        // These two arrays are sized by their own lists rather than by count.
        this.advt = advt.toArray(new Integer[advt.size()]);
        this.pos = pos.toArray(new Integer[pos.size()]);
        this.share = social_share;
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

        PhotoZoomAlbum photoZoomAlbum = new PhotoZoomAlbum(photozoom_viewpager, photozoom_toolbar, title_back, share, photo_download);
        Bundle bundle = new Bundle();
        bundle.putString("img_list", img_list[position].toString());
        bundle.putString("img_list1", img_list[0].toString());
        bundle.putString("desc_list", desc_list[position].toString());
        // "pos" carries the list value at this index, not the index itself.
        bundle.putInt("pos", pos[position]);
        bundle.putInt("count", count);
        bundle.putInt("advt", advt[position]);
        // advt1 is always the first entry's advt, whatever the position.
        bundle.putInt("advt1", advt[0]);
        photoZoomAlbum.setArguments(bundle);
        return photoZoomAlbum;
    }

    @Override
    public int getCount() {
        // pass_count, not count, sets the number of pages.
        return pass_count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
