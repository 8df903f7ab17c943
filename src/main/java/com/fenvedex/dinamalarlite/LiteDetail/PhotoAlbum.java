/*
 * Shows one page of a photo-detail ViewPager and keeps the host's shared toolbar in step with the
 * page the pager is on. The page is either a photo with title, description and a position count,
 * or a medium-rectangle ad. onCreateView copies the arguments Bundle into fields and fills the
 * page; on pager item 0 it also points the toolbar at a second set of values, the _p1 fields.
 * setUserVisibleHint repeats the toolbar sync once the view exists: bookmark state, comment count,
 * social link and guid go into the toolbar views, SharedPreference and the static current_guid. It
 * then calls load_firsttime, which lets the _p1 values win on item 0. Bookmarks are rows of
 * dinamalarlite_phototable in MainActivity.db_photo keyed by id, and the bookmark flag is read
 * from that table before a listener relies on it.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.SharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The lint check is suppressed because the only constructor takes arguments: the host hands in its
 * own toolbar views and lists, and every page writes to those same objects.
 */
@SuppressLint("ValidFragment")
public class PhotoAlbum extends Fragment {
    public TextView photo_count;
    public TextView photodetail_description;
    public ImageView photodetail_image, nw_error;
    /**
     * Values of this page, read from the arguments Bundle. The _p1 and 1-suffixed twins hold a
     * second item, and those values drive the toolbar while the pager sits on item 0.
     */
    public String content_title, content_title_p1, content_image, content_image_p1, content_shortdesc, content_shortdesc_p1, social_link, comments_link, social_link_p1
            , comments_link1, categoryname, link;
    public RelativeLayout ph_img, net_error_layout;
    /**
     * advt and advt1 are flags. 0 marks a content page, and any other value marks an ad page and
     * hides the toolbar content. font_progress is the stored text size that is applied to the
     * description in sp.
     */
    public int position, pass_count, guid, total_count, comments_count, position_p1, comments_count_p1, guid_p1, advt, advt1,
            font_progress;
    public TextView title;
    public Animation loading_anim;
    public ScrollView scroll;
    public LinearLayout photodetail_layout;
    public ImageView set_progress;
    public RelativeLayout linearAds, fontchange_seekbar;
    public ViewPager photo_viewpager;
    public Animation reply_animation;
    public Button toolbar_comment, toolbar_bookmark;
    public LinearLayout toolbar_content;
    /**
     * Each time it changes it is also stored in SharedPreference under the guid key, along with
     * the category and the title.
     */
    public static int current_guid;
    public ArrayList<Integer> advtlist, poslist;
    public static Boolean photo_f = false;
    /**
     * 1 when the item the toolbar points at has a row in the bookmark table, 0 otherwise. The
     * bookmark listeners read it on each tap to decide between insert and delete.
     */
    public int bookmarkenabled = 0;
    /**
     * Set true once setUserVisibleHint has run with a view. onCreateView calls load_firsttime only
     * while this is still false.
     */
    private boolean isViewShown = false;
    private Context mcontext;
    private TextView toolbarcomments_count;
    private ArrayList<String> contentImage, contentShortDesc;

    /**
     * Keeps the host's views and lists by reference, so icon and text changes made here show in
     * the shared toolbar that sits outside this page.
     */
    @SuppressLint("ValidFragment")
    public PhotoAlbum(ViewPager photo_viewpager, Context mcontext, TextView toolbarcomments_count, RelativeLayout fontchange_seekbar, Button toolbar_comment
            , ArrayList<String> contentImage, ArrayList<String> contentShortDesc, LinearLayout toolbar_content,
                      Button toolbar_bookmark, String detail_link) {
        this.photo_viewpager = photo_viewpager;
        this.mcontext = mcontext;
        this.toolbarcomments_count = toolbarcomments_count;
        this.fontchange_seekbar = fontchange_seekbar;
        this.toolbar_comment = toolbar_comment;
        this.toolbar_bookmark = toolbar_bookmark;
        this.contentImage = contentImage;
        this.contentShortDesc = contentShortDesc;
        this.toolbar_content = toolbar_content;
        this.link = detail_link;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (this.getView() != null) {
            // Bookmark state comes from the table first, so the icon matches the stored row. For
            // example, a row with id 42 for guid 42 gives the filled icon and bookmarkenabled 1.
            if (CheckIsDataAlreadyInDBorNot("dinamalarlite_phototable", "id", guid)) {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                bookmarkenabled = 1;
            } else {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                bookmarkenabled = 0;
            }
            // current_guid is static, so it holds the guid of whichever instance last set it,
            // across all pages.
            current_guid = guid;
            if (getActivity() != null) {
                // Stores this page's guid, category and title under the key names guid, cat and
                // title.
                SharedPreference.set_anonymous("guid", "cat", "title"
                        , current_guid, categoryname, content_title, getActivity().getApplicationContext());
            }
            // A positive count shows the number and stores both the count and the comments link.
            // Zero or less shows a blank label with the write-comment icon and stores 0; cmntlink
            // keeps whatever value it held before.
            if (comments_count > 0) {
                toolbarcomments_count.setText(String.valueOf(comments_count));
                toolbar_comment.setBackgroundResource(R.drawable.comments_whiteicon);
                SharedPreference.set_cmntno("cmntno", comments_count, getActivity().getApplicationContext());
                SharedPreference.set_cmntlink("cmntlink", comments_link, getActivity().getApplicationContext());
            } else {
                toolbarcomments_count.setText(" ");
                toolbar_comment.setBackgroundResource(R.drawable.write_comments);
                SharedPreference.set_cmntno("cmntno", 0, getActivity().getApplicationContext());
            }
            // The social link is stored whatever the comment count, so sharing follows the page
            // that was synced most recently.
            SharedPreference.set_sociallink("sociallink", social_link, getActivity().getApplicationContext());
            // The toolbar content is shown only for content pages; ad pages hide it.
            if (advt == 0) {
                toolbar_content.setVisibility(View.VISIBLE);
            } else {
                toolbar_content.setVisibility(View.GONE);
            }
            // Each call replaces the previous listener on the shared button. This one inserts this
            // page's values with bound parameters, or deletes by id, and flips bookmarkenabled so
            // the next tap does the opposite.
            toolbar_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookmarkenabled == 0) {
                        //Bookmark the data
                        MainActivity.db_photo.execSQL("insert into dinamalarlite_phototable (id,title,descval,contentImage,social_link,commentscount,CommentsLink) values(?,?,?,?,?,?,?)",
                                new Object[]{String.valueOf(guid), content_title, content_shortdesc,
                                        content_image, social_link, String.valueOf(comments_count), comments_link});
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                        bookmarkenabled = 1;
                        Toast.makeText(getContext(), "Photo Bookmarked", Toast.LENGTH_SHORT).show();
                    } else if (bookmarkenabled == 1) {
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                        bookmarkenabled = 0;
                        // This path deletes silently. The item-0 listeners show "Bookmark removed"
                        // when a row is actually deleted.
                        MainActivity.db_photo.delete("dinamalarlite_phototable", "id=" + guid, null);
                    }
                }
            });
            // This runs last, so on item 0 it overrides the bookmark listener, bookmark state and
            // current_guid with the _p1 values.
            load_firsttime();
            // Records that the toolbar was synced from a live view, so a later onCreateView on
            // this instance skips its own load_firsttime call.
            isViewShown = true;
        } else {
            isViewShown = false;
        }

    }

    /**
     * The query is built by concatenation, so the table and column names are used as given and the
     * value is compared as a number. Returns true when at least one row matches, and closes the
     * cursor on both paths.
     */
    private boolean CheckIsDataAlreadyInDBorNot(String TableName, String dbfield, int fieldValue) {
        String Query = "Select * from " + TableName + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = MainActivity.db_photo.rawQuery(Query, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }


    /**
     * The font size is applied on every page. The social link, comment, bookmark and toolbar
     * overrides apply only while the pager is on item 0. The comment branch is also skipped when
     * this page's own comments_count is 0.
     */
    public void load_firsttime() {
        // The outer check uses this page's own count and the inner ones use the _p1 count.
        // Example: comments_count 5 on item 0 with comments_count_p1 0 gives a blank label and a
        // stored cmntno of 0; with comments_count_p1 3 it shows 3 and stores comments_link1.
        if (comments_count > 0) {
            if (photo_viewpager.getCurrentItem() == 0) {
                if (comments_count_p1 == 0) {
                    toolbarcomments_count.setText(" ");
                    toolbar_comment.setBackgroundResource(R.drawable.write_comments);
                    if (getActivity() != null) {
                        SharedPreference.set_cmntno("cmntno", 0, getActivity().getApplicationContext());
                    }
                } else {
                    toolbarcomments_count.setText(String.valueOf(comments_count_p1));
                    toolbar_comment.setBackgroundResource(R.drawable.comments_whiteicon);
                    if (getActivity() != null) {
                        SharedPreference.set_cmntno("cmntno", comments_count_p1, getActivity().getApplicationContext());
                        SharedPreference.set_cmntlink("cmntlink", comments_link1, getActivity().getApplicationContext());
                    }
                }
            }
        }
        // The stored size is read each time this runs, so each sync applies the latest saved value
        // to the description.
        font_progress = SharedPreference.getDefaults("font_progress", mcontext);
        photodetail_description.setTextSize(font_progress);
        if (photo_viewpager.getCurrentItem() == 0) {
            SharedPreference.set_sociallink("sociallink", social_link_p1, getActivity().getApplicationContext());
            // This listener is keyed on guid_p1 and the _p1 values, not on this page's own guid.
            toolbar_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookmarkenabled == 0) {
                        //Bookmark the data
                        MainActivity.db_photo.execSQL("insert into dinamalarlite_phototable (id,title,descval,contentImage,social_link,commentscount,CommentsLink) values(?,?,?,?,?,?,?)",
                                new Object[]{String.valueOf(guid_p1), content_title_p1, content_shortdesc_p1,
                                        content_image_p1, social_link_p1, String.valueOf(comments_count_p1), comments_link1});
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                        bookmarkenabled = 1;
                        Toast.makeText(getContext(), "Photo Bookmarked", Toast.LENGTH_SHORT).show();
                    } else if (bookmarkenabled == 1) {
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                        bookmarkenabled = 0;
                        // delete returns the number of rows removed, so the toast appears only
                        // when a bookmark row existed.
                        if (MainActivity.db_photo.delete("dinamalarlite_phototable", "id=" + guid_p1, null) > 0) {
                            Toast.makeText(getContext(), "Bookmark removed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // The bookmark icon and state come from the table; the listener reads the state when
            // tapped.
            if (CheckIsDataAlreadyInDBorNot("dinamalarlite_phototable", "id", guid_p1)) {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                bookmarkenabled = 1;
            } else {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                bookmarkenabled = 0;
            }
            if (advt1 == 0) {
                toolbar_content.setVisibility(View.VISIBLE);
            } else {
                toolbar_content.setVisibility(View.GONE);
            }
            // The _p1 guid replaces whatever setUserVisibleHint stored, both in the static field
            // and in SharedPreference.
            current_guid = guid_p1;
            SharedPreference.set_anonymous("guid", "cat", "title"
                    , current_guid, categoryname, content_title_p1, getActivity().getApplicationContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View photodetail = inflater.inflate(R.layout.photodetail_layout, container, false);
        // Both animations are prepared here for the page, but this class itself never starts them.
        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);//1000ms
        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);
        MyBounceInterpolator mbinterpolator = new MyBounceInterpolator(0.2, 10);
        reply_animation = AnimationUtils.loadAnimation(photodetail.getContext(), R.anim.comment_zoom_in);
        reply_animation.setInterpolator(mbinterpolator);
        photodetail_layout = (LinearLayout) photodetail.findViewById(R.id.photodetail_layout);
        photodetail_layout.setVisibility(View.VISIBLE);
        net_error_layout = (RelativeLayout) photodetail.findViewById(R.id.net_error_layout);
        nw_error = (ImageView) photodetail.findViewById(R.id.nw_error);
        title = (TextView) photodetail.findViewById(R.id.title);
        scroll = (ScrollView) photodetail.findViewById(R.id.scrollView);
        photo_count = (TextView) photodetail.findViewById(R.id.photo_count);
        photodetail_description = (TextView) photodetail.findViewById(R.id.photodetail_description);
        photodetail_image = (ImageView) photodetail.findViewById(R.id.photodetail_image);
        linearAds = (RelativeLayout) photodetail.findViewById(R.id.linearAds);
        ph_img = (RelativeLayout) photodetail.findViewById(R.id.ph_img);
        // Both typefaces load from asset paths named in string resources, once for each view
        // creation.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.title_font));
        Typeface tfdesc = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.desc_font));
        // A missing int key reads as 0 and a missing String key reads as null. The lists are read
        // from the keys advtlist and postlist; the second is passed on later as poslist.
        Bundle img_bundle = getArguments();
        content_title = img_bundle.getString("content_title");
        content_title_p1 = img_bundle.getString("content_title1");
        content_shortdesc = img_bundle.getString("content_shortdesc");
        content_shortdesc_p1 = img_bundle.getString("content_shortdesc1");
        content_image = img_bundle.getString("content_image");
        content_image_p1 = img_bundle.getString("content_image_p1");
        social_link = img_bundle.getString("social_link");
        comments_link = img_bundle.getString("comments_link");
        categoryname = img_bundle.getString("categoryname");
        comments_count = img_bundle.getInt("comments_count");
        guid = img_bundle.getInt("guid");
        total_count = img_bundle.getInt("total_count");
        pass_count = img_bundle.getInt("pass_count");
        position = img_bundle.getInt("position");
        position_p1 = img_bundle.getInt("position1");
        comments_count_p1 = img_bundle.getInt("comments_count1");
        social_link_p1 = img_bundle.getString("social_link1");
        comments_link1 = img_bundle.getString("comments_link1");
        guid_p1 = img_bundle.getInt("guid1");
        advt = img_bundle.getInt("advt");
        advt1 = img_bundle.getInt("advt1");
        advtlist = img_bundle.getIntegerArrayList("advtlist");
        poslist = img_bundle.getIntegerArrayList("postlist");
        //ads
        linearAds.setVisibility(View.GONE);
        // Replaces the connectivity checker shared through MainActivity, which the ad branch below
        // then uses.
        MainActivity.connection = new ConnectivityCheck(getContext());
        // On item 0 this handles only the case where the _p1 item has no comments. Showing a
        // positive _p1 count is left to load_firsttime.
        if (photo_viewpager.getCurrentItem() == 0) {
            if (comments_count_p1 == 0) {
                toolbarcomments_count.setText(" ");
                toolbar_comment.setBackgroundResource(R.drawable.write_comments);
                SharedPreference.set_cmntno("cmntno", 0, getActivity().getApplicationContext());
            }
        }
        // The item-0 bookmark listener and state are bound here too, so the toolbar is right on
        // item 0 even before any visibility hint arrives.
        if (photo_viewpager.getCurrentItem() == 0) {
            toolbar_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookmarkenabled == 0) {
                        //Bookmark the data
                        MainActivity.db_photo.execSQL("insert into dinamalarlite_phototable (id,title,descval,contentImage,social_link,commentscount,CommentsLink) values(?,?,?,?,?,?,?)",
                                new Object[]{String.valueOf(guid_p1), content_title_p1, content_shortdesc_p1,
                                        content_image_p1, social_link_p1, String.valueOf(comments_count_p1), comments_link1});
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                        bookmarkenabled = 1;
                        Toast.makeText(getContext(), "Photo Bookmarked", Toast.LENGTH_SHORT).show();
                    } else if (bookmarkenabled == 1) {
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                        bookmarkenabled = 0;
                        if (MainActivity.db_photo.delete("dinamalarlite_phototable", "id=" + guid_p1, null) > 0) {
                            Toast.makeText(getContext(), "Bookmark removed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            if (CheckIsDataAlreadyInDBorNot("dinamalarlite_phototable", "id", guid_p1)) {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                bookmarkenabled = 1;
            } else {
                toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                bookmarkenabled = 0;
            }
        }
        title.setText(content_title);
        title.setTypeface(tf);
        // The description is filled only for content pages; ad pages leave it empty.
        if (advt == 0) {
            photodetail_description.setText(content_shortdesc);
            photodetail_description.setTypeface(tfdesc);
        }
        // Runs the item-0 override here unless an earlier visibility hint with a view has already
        // done it.
        if (!isViewShown) {
            load_firsttime();
        }
        if (advt == 0) {
            ph_img.setVisibility(View.VISIBLE);
            // Loads the image at its original size with all disk caching. The result goes to a
            // SimpleTarget that places the bitmap in the image view.
            Glide.with(this).load(content_image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_image_large_dark).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    photodetail_image.setImageBitmap(resource);
                }
            });
            photodetail_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zoom flag is set before launch. The position sent is the pager's current
                    // item, not this page's position field, and both full lists go along so the
                    // zoom screen can page through them.
                    PhotoZoomAlbum.loadfirsttime = true;
                    Bundle photo_bundle = new Bundle();
                    photo_bundle.putString("image", content_image);
                    photo_bundle.putInt("total_count", total_count);
                    photo_bundle.putInt("pass_count", pass_count);
                    photo_bundle.putInt("position", photo_viewpager.getCurrentItem());
                    photo_bundle.putString("share", social_link);
                    photo_bundle.putIntegerArrayList("advtlist", advtlist);
                    photo_bundle.putIntegerArrayList("poslist", poslist);
                    Intent photo_zoom = new Intent(getActivity(), PhotoZoom.class);
                    photo_zoom.putExtras(photo_bundle);
                    photo_zoom.putStringArrayListExtra("img_list", contentImage);
                    photo_zoom.putStringArrayListExtra("desc_list", contentShortDesc);
                    startActivity(photo_zoom);
                }
            });
            // The count is shown only when there is more than one photo. Example: position 3 of
            // total 10 builds "<b>3</b> /10", which shows as a bold 3 followed by " /10".
            if (total_count > 1) {
                String c = "<b>" + position + "</b>" + " /" + (total_count);
                photo_count.setText(Html.fromHtml(c));
            }

            // Touching the page hides the font seekbar. Returning false leaves the event to
            // scrolling and click handling.
            scroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (fontchange_seekbar.getVisibility() == View.VISIBLE) {
                        fontchange_seekbar.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            photodetail_image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (fontchange_seekbar.getVisibility() == View.VISIBLE) {
                        fontchange_seekbar.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        } else {
            ph_img.setVisibility(View.GONE);
            linearAds.setVisibility(View.VISIBLE);
            // The ad loads only when the connectivity check passes, using the ad unit id stored
            // under adtag. Otherwise the ad container stays visible but empty.
            if (MainActivity.connection.connectioncheck()) {
                AdView mAdView = new AdView(getContext());
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                mAdView.setAdUnitId(SharedPreference.get_adtag("adtag", getContext()));
                linearAds.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
        return photodetail;
    }

}
