/*
 * Builds the pages of a photo album from a Retrofit response. The constructor copies the first
 * photo_count content entries into parallel arrays, one per field, so index i of every array
 * describes entry i. getItem creates a PhotoAlbum fragment wired to the shared toolbar views, the
 * context and the image and description lists. It fills the fragment's arguments with the entry at
 * the requested position, the same fields of entry 0 under keys ending in "1", both counts and the
 * full advt and pos lists.
 */
package com.fenvedex.dinamalarlite.PagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.PhotoAlbum;
import com.fenvedex.dinamalarlite.Model.Photo_Content;
import com.fenvedex.dinamalarlite.Model.Photo_album;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PhotoViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * These are parallel arrays of length photo_count, all filled from the same content index.
     * They stay null when the response has no body.
     */
    private CharSequence[] contentTitle;
    private CharSequence[] contentShortDesc;
    private CharSequence[] contentImage;
    private CharSequence[] social_link;
    private CharSequence[] CommentsLink;
    private Integer[] commentscount;
    private Integer[] guid;
    private Integer[] advt;
    private Integer[] pos;
    private CharSequence[] categoryname;
    private ViewPager photo_viewpager;
    private Context mcontext;
    private TextView toolbarcomments_count;
    private RelativeLayout fontchange_seekbar;
    private Button toolbar_comment;
    /**
     * count is the page count passed in as photo_count. tcount is only forwarded to pages as
     * "total_count".
     */
    private int count;
    private int tcount;
    /**
     * These are kept as lists as well as arrays because the lists themselves go to every page:
     * advt and pos through the arguments, images and descriptions through the PhotoAlbum
     * constructor.
     */
    private ArrayList<Integer> listadvt;
    private ArrayList<Integer> listpos;
    private ArrayList<String> listcontentImage;
    private ArrayList<String> listcontentShortDesc;
    private LinearLayout toolbar_content;
    private Button toolbar_bookmark;
    private String link;


    public PhotoViewPagerAdapter(FragmentManager fm, Context applicationContext, Response<Photo_album> body, int photo_count,
                                 ViewPager photo_viewpager, TextView toolbarcomments_count,
                                 RelativeLayout fontchange_seekbar, Button toolbar_comment, LinearLayout toolbar_content,
                                 int totalcount, Button toolbar_bookmark, String newslink) {
        super(fm);
        this.count = photo_count;
        this.tcount = totalcount;
        this.photo_viewpager = photo_viewpager;
        this.mcontext = applicationContext;
        this.toolbarcomments_count = toolbarcomments_count;
        this.fontchange_seekbar = fontchange_seekbar;
        this.toolbar_comment = toolbar_comment;
        this.toolbar_bookmark = toolbar_bookmark;
        this.toolbar_content = toolbar_content;
        this.link = newslink;


        listadvt = new ArrayList<Integer>();
        List<CharSequence> tcontentTitle = new ArrayList<CharSequence>();
        List<Integer> tcommentscount = new ArrayList<Integer>();
        listpos = new ArrayList<Integer>();
        listcontentImage = new ArrayList<String>();
        List<CharSequence> tsocial_link = new ArrayList<CharSequence>();
        List<CharSequence> tCommentsLink = new ArrayList<CharSequence>();
        listcontentShortDesc = new ArrayList<String>();
        List<Integer> tguid = new ArrayList<Integer>();
        List<CharSequence> tcategoryname = new ArrayList<CharSequence>();

        // Without a body the arrays stay null. getItem reads them, so pages can only be built from
        // a response that has a body.
        Photo_album photo_album = body.body();
        if (photo_album != null) {
            // Reads entries 0 to photo_count - 1, so the content list must hold at least
            // photo_count entries. With photo_count 5 and three entries, get(3) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < photo_count; i++) {
                listadvt.add(photo_album.getcontent().get(i).getadvt());
                listpos.add(photo_album.getcontent().get(i).getpos());
                // String.valueOf turns a null value into the text "null", so a missing title is
                // stored as that word rather than as null.
                tcontentTitle.add(String.valueOf(photo_album.getcontent().get(i).getcontentTitle()));
                tcommentscount.add(photo_album.getcontent().get(i).getcommentscount());
                listcontentImage.add(String.valueOf(photo_album.getcontent().get(i).getcontentImage()));
                tsocial_link.add(String.valueOf(photo_album.getcontent().get(i).getsocial_link()));
                tCommentsLink.add(String.valueOf(photo_album.getcontent().get(i).getCommentsLink()));
                listcontentShortDesc.add(String.valueOf(photo_album.getcontent().get(i).getcontentShortDesc()));
                tguid.add(Integer.valueOf(photo_album.getcontent().get(i).getguid()));
                tcategoryname.add(String.valueOf(photo_album.getcontent().get(i).getcategoryname()));
            }

            this.advt = listadvt.toArray(new Integer[listadvt.size()]);
            this.contentTitle = tcontentTitle.toArray(new CharSequence[tcontentTitle.size()]);
            this.contentShortDesc = listcontentShortDesc.toArray(new CharSequence[listcontentShortDesc.size()]);
            this.contentImage = listcontentImage.toArray(new CharSequence[listcontentImage.size()]);
            this.social_link = tsocial_link.toArray(new CharSequence[tsocial_link.size()]);
            this.CommentsLink = tCommentsLink.toArray(new CharSequence[tCommentsLink.size()]);
            this.commentscount = tcommentscount.toArray(new Integer[tcommentscount.size()]);
            this.guid = tguid.toArray(new Integer[tguid.size()]);
            this.pos = listpos.toArray(new Integer[listpos.size()]);
            this.categoryname = tcategoryname.toArray(new CharSequence[tcategoryname.size()]);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // A NullPointerException from the base update is logged as a warning instead of being
            // thrown.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Log.w("Logfinish", nullPointerException);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment. The pager, toolbar views and shared image and
        // description lists go in through the constructor, and the per-page values go through the
        // Bundle below.
        PhotoAlbum albumpager = new PhotoAlbum(photo_viewpager, mcontext, toolbarcomments_count, fontchange_seekbar,
                toolbar_comment, listcontentImage, listcontentShortDesc, toolbar_content, toolbar_bookmark, link);
        Bundle bundle = new Bundle();
        bundle.putString("content_title", contentTitle[position].toString());
        // Keys ending in "1" always carry entry 0's values, so each page also knows the first
        // entry. On page 3, content_title is entry 3's title and content_title1 is entry 0's.
        bundle.putString("content_title1", contentTitle[0].toString());
        bundle.putString("content_shortdesc", contentShortDesc[position].toString());
        bundle.putString("content_shortdesc1", contentShortDesc[0].toString());
        bundle.putString("content_image", contentImage[position].toString());
        bundle.putString("content_image_p1", contentImage[0].toString());
        bundle.putString("social_link", social_link[position].toString());
        bundle.putString("social_link1", social_link[0].toString());
        bundle.putString("comments_link", CommentsLink[position].toString());
        bundle.putString("comments_link1", CommentsLink[0].toString());
        bundle.putString("categoryname", categoryname[position].toString());
        // putInt unboxes the Integer, so a null comments count, guid, advt or pos from the model
        // throws NullPointerException here.
        bundle.putInt("comments_count", commentscount[position]);
        bundle.putInt("comments_count1", commentscount[0]);
        bundle.putInt("guid", guid[position]);
        bundle.putInt("guid1", guid[0]);
        bundle.putInt("advt", advt[position]);
        bundle.putInt("advt1", advt[0]);
        // "position" is the entry's own pos value from the data, not the pager index used to look
        // it up.
        bundle.putInt("position", pos[position]);
        bundle.putInt("position1", pos[0]);
        // total_count is the caller's totalcount, while pass_count is the number of pages this
        // adapter holds.
        bundle.putInt("total_count", tcount);
        bundle.putInt("pass_count", count);
        bundle.putIntegerArrayList("advtlist", listadvt);
        bundle.putIntegerArrayList("postlist", listpos);
        albumpager.setArguments(bundle);
        return albumpager;
    }

    @Override
    public int getCount() {
        // The arrays were sized from the same photo_count, so every position below it is a valid
        // index when the body was present.
        return count;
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


}
