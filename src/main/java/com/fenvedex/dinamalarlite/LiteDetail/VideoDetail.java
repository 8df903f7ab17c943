/*
 * Shows one video item fetched over HTTP, with its player, text, related items, comments,
 * bookmark, font size and optional ad. onCreate reads the item link and a toolbar title from the
 * launching Intent, starts a loading spinner and hands a Retrofit call to
 * CallUtils_VideoDetail.enqueueWithRetry. Nearly all wiring happens in that callback: a successful
 * body fills the views and attaches every click listener, while an error response, or a failure
 * when vd_f is set, shows a retry view that relaunches this activity with the same extras.
 * Bookmarks are rows in the shared MainActivity.db_video table keyed by item id, and
 * bookmarkenabled mirrors whether the current item has a row. The text size persists in
 * SharedPreference under font_progress.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvedex.dinamalarlite.BookmarkActivity;
import com.fenvedex.dinamalarlite.CommentActivity.AnonymousComment;
import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.Model.VideoDetailItem;
import com.fenvedex.dinamalarlite.Model.VideoDetailItemList;
import com.fenvedex.dinamalarlite.Model.VideoRelated;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_VideoDetail;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.VideoDetailService;
import com.fenvedex.dinamalarlite.SharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Most fields are view references bound in onCreate, or values copied from the first response item
 * so that click listeners created later in the callback can read them.
 */
public class VideoDetail extends AppCompatActivity
{
        public ConnectivityCheck connection;

        public Toolbar toolbar;

        public RelativeLayout       header_toolbarb;

        public RelativeLayout set_progress_layout;

        public ImageView set_progress;
        /**
         * Rotating spinner animation on set_progress while the request is pending. It is cleared
         * on success and on a handled failure.
         */
        public Animation loading_anim;

        public Button toolbar_bookmark,detail_timeicon;
        public Button toolbar_comment,toolbar_font,share;
        public TextView toolbarcomments_count,videodetail_category;

        public TextView  videodetail_title,videodetail_titletime,videodetail_description;

        /**
         * These are filled from the first item of a successful response and stay null until then.
         * Only listeners attached after that point read them.
         */
        public String pubdate,description,categoryDisplay,mediathumbnailurl,mediafilepath,toolbar_title,ttitle;

        public LinearLayout back,tool_back;

        public String relatedtitle;

        public ImageView tag_icon;

        public String social_link,categoryname,CommentsLink;
        /**
         * id is the item id from the response. It is the key of the bookmark row and the guid
         * passed to both comment screens. bookmarkenabled is 1 while the current item has a
         * bookmark row and 0 otherwise; the bookmark click handler switches on it and flips it.
         */
        public int id,bookmarkenabled = 0;
        public TextView title;
        public NestedScrollView nestedscroll;
        public AppBarLayout appbar;
    public ScrollView scroll;

    public RelativeLayout fontchange_seekbar,net_error_layout,linearAds;
    public LinearLayout videodetail_layout;
    public SeekBar font_seekBar;
    /**
     * font_progress is the stored text size, 18 to 30 in the mappings below. actual_progress is
     * the matching seek bar position, at five steps per size unit.
     */
    public int font_progress,actual_progress;
    public TextView relatednews_heading;
    public RelativeLayout relatednews_strip;
    public ImageView nw_error;

    /**
     * Zoom animations played on button taps. onCreate gives all four the same bounce interpolator.
     */
    Animation fontAnimation,commentAnimation,commentZoomAnimation,shareAnimation;
    public Window window;
    /**
     * Static flag that gates onFailure: a failure is only shown when it is true, and handling it
     * resets it to false. Because it is static, every instance of this activity shares it.
     */
    public static Boolean vd_f = false;

    @Override
    public void onBackPressed()
    {
        // When the video player reports that it consumed the back press, the activity stays open.
        // Otherwise normal back handling runs and closes the screen.
        if (JZVideoPlayerStandard.backPress())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videodetail_layout);

        // link is the request argument and also the retry target. toolbar_title must be non-null,
        // because its length() is read before any response arrives.
        Intent intent = this.getIntent();
        final String link = intent.getStringExtra("link");
        toolbar_title = intent.getStringExtra("toolbar_title");
        // The static notification link and type are reset to null each time this screen opens,
        // after its own extras have been read.
        NotificationOpenedHandler.tlink = null;
        NotificationOpenedHandler.ttype = null;


        // setStatusBarColor exists only from API 21, so older devices keep the status bar colour
        // from the theme.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }

        connection = new ConnectivityCheck(getApplicationContext());

        set_progress_layout =   (RelativeLayout) findViewById(R.id.set_progress_layout);
        set_progress        =   (ImageView) findViewById(R.id.set_progress);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        nestedscroll    = (NestedScrollView) findViewById(R.id.NestedScrollView);

        toolbar_comment = (Button) findViewById(R.id.toolbar_comment);
        toolbarcomments_count = (TextView) findViewById(R.id.toolbarcomments_count);
        toolbar_bookmark = (Button) findViewById(R.id.toolbar_bookmark);
        share = (Button) findViewById(R.id.toolbar_share);
        back = (LinearLayout) findViewById(R.id.back);

        scroll = (ScrollView) findViewById(R.id.scrollView);

        toolbar_font = (Button) findViewById(R.id.toolbar_font);

        fontchange_seekbar = (RelativeLayout) findViewById(R.id.fontchange_seekbar);
        fontchange_seekbar.setVisibility(View.GONE);
        videodetail_layout = (LinearLayout) findViewById(R.id.videodetail_layout);
        videodetail_layout.setVisibility(View.VISIBLE);

        relatednews_strip = (RelativeLayout) findViewById(R.id.relatednews_strip);
        relatednews_heading    = (TextView) findViewById(R.id.relatednews_heading);

        font_seekBar = (SeekBar) findViewById(R.id.fontseekBar);

        net_error_layout = (RelativeLayout) findViewById(R.id.net_error_layout);
        nw_error = (ImageView) findViewById(R.id.nw_error);

        tag_icon = (ImageView) findViewById(R.id.tag_icon);

        header_toolbarb =   (RelativeLayout) findViewById(R.id.header_toolbarb);
        tool_back       =   (LinearLayout) findViewById(R.id.tool_back);
        title          =   (TextView) findViewById(R.id.title);

        videodetail_title = (TextView) findViewById(R.id.videodetail_title);
        detail_timeicon = (Button) findViewById(R.id.detail_timeicon);
        detail_timeicon.setVisibility(View.VISIBLE);
        videodetail_titletime = (TextView) findViewById(R.id.detail_titletime);
        videodetail_description = (TextView) findViewById(R.id.videodetail_description);
        videodetail_category = (TextView) findViewById( R.id.detail_category);
        videodetail_category.setVisibility(View.VISIBLE);

        linearAds = (RelativeLayout) findViewById(R.id.linearAds);

        // The comment, font, count and share controls stay disabled until a successful response
        // enables them, and on an error they stay disabled. The bookmark button has no listener
        // until success, so earlier taps on it do nothing.
        toolbar_comment.setEnabled(false); toolbar_font.setEnabled(false);toolbarcomments_count.setEnabled(false);share.setEnabled(false);

        // The title and body typefaces are loaded once from assets named by string resources.
        // Every text view set up later reuses them.
        final Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), getResources().getString(R.string.title_font));
        final Typeface descfont = Typeface.createFromAsset(getApplicationContext().getAssets(),getResources().getString(R.string.desc_font));

        scroll.setVisibility(View.GONE);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);

        shareAnimation =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
        commentAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
        fontAnimation =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.comment_zoom_in);
        commentZoomAnimation =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.comment_zoom_in);

        shareAnimation.setInterpolator(interpolator);
        commentAnimation.setInterpolator(interpolator);
        fontAnimation.setInterpolator(interpolator);
        commentZoomAnimation.setInterpolator(interpolator);

        Progressinterpolator progressInterpolator = new Progressinterpolator(8);

        // Spinner animation: one second per cycle with the custom progress interpolator. It starts
        // now and runs until the request resolves.
        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        loading_anim.setInterpolator(progressInterpolator);
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress.setVisibility(View.VISIBLE);
        set_progress.clearAnimation();
        set_progress.startAnimation(loading_anim);
        set_progress.bringToFront();

        // A non-empty passed title is shown at once. An empty one is replaced by the response
        // title on success.
        if(toolbar_title.length() > 0)
        {
            title.setText(toolbar_title);
        }

        title.setTypeface(font);

        // Tablet tweaks, chosen by a boolean resource. The tag icon is set to 29 by 25 pixels,
        // since layout params are in pixels, and the comment count moves to the top with 15sp
        // text.
        if (getApplicationContext().getResources().getBoolean(R.bool.isTab))
        {
            ViewGroup.LayoutParams param = tag_icon.getLayoutParams();
            param.height = 25;
            param.width = 29;
            tag_icon.setLayoutParams(param);

            toolbarcomments_count.setGravity(Gravity.TOP);
            toolbarcomments_count.setTextSize(15);
        }
        // The base URL comes from a string resource, and bodies are parsed with Gson into
        // VideoDetailItem.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getApplicationContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        VideoDetailService videoDetailService = retrofit.create(VideoDetailService.class);

        // The call for this link is passed with the callback to
        // CallUtils_VideoDetail.enqueueWithRetry. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the callback touches views directly.
        CallUtils_VideoDetail.enqueueWithRetry(videoDetailService.getvideodetailitem(link), new Callback<VideoDetailItem>() {

            @Override
            public void onResponse(@NonNull Call<VideoDetailItem> call, @NonNull Response<VideoDetailItem> response) {

                // The tag icon is shown for every response, whether successful or not.
                tag_icon.setVisibility(View.VISIBLE);

                final VideoDetailItem model = response.body();


                // Success needs both a 2xx status and a parsed body. Anything else goes to the
                // error view in the else branch.
                if (response.isSuccessful() && model != null) {

                    // itemtitle is the top-level title of the response. It fills an empty toolbar
                    // title and is passed as toolbar_title to any related item opened from this
                    // page.
                    final String itemtitle = model.gettitle();

                    if(toolbar_title.isEmpty()) {
                        title.setText(itemtitle);
                    }

                    toolbar_comment.setEnabled(true);
                    toolbar_font.setEnabled(true);
                    toolbarcomments_count.setEnabled(true);
                    share.setEnabled(true);

                    // The spinner is hidden and stopped, and the scroll content that onCreate hid
                    // is revealed.
                    set_progress_layout.setVisibility(View.GONE);
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    scroll.setVisibility(View.VISIBLE);


                    //#-----------Start Video Detail Page-----#

                      int commentscount = model.getitem().get(0).getcommentscount();
                      // Only the first entry of the item list is read, so the body must contain at
                      // least one entry. The values are copied into fields so that listeners
                      // created below can read them later.
                      id = model.getitem().get(0).getid();
                      final String videotitle = model.getitem().get(0).gettitle();
                      pubdate = model.getitem().get(0).getpubDate();
                      description = model.getitem().get(0).getdescription();
                      categoryDisplay = model.getitem().get(0).getcategoryDisplay();
                      mediafilepath = model.getitem().get(0).getmediafilepath();
                      mediathumbnailurl = model.getitem().get(0).getmediathumbnailurl();
                      relatedtitle = model.getitem().get(0).getrelatedtitle();
                      social_link = model.getitem().get(0).getsocial_link();
                      categoryname = model.getitem().get(0).getcategoryname();
                      CommentsLink = model.getitem().get(0).getCommentsLink();
                      // ttitle repeats the top-level title. It is sent as the content type of the
                      // analytics event when a related item is opened.
                      ttitle = model.gettitle();

                    // The toggle is driven by bookmarkenabled. The database check below sets that
                    // state before any tap can reach this handler, because both run in this
                    // callback on the main thread.
                    toolbar_bookmark.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            switch (bookmarkenabled)
                            {
                                case 0:

                                    // Case 0 inserts one row: the item id as text, the request
                                    // link, the thumbnail URL, the video title, the top-level
                                    // title and the category display. It then marks the item as
                                    // bookmarked.
                                    String insertsql ="insert into dinamalarlite_videotable (id,link,StoryImage,title,toolbar_title,categorydisplay) values(?,?,?,?,?,?)";

                                    MainActivity.db_video.execSQL(insertsql, new Object[]{String.valueOf(id), link, mediathumbnailurl, videotitle, itemtitle, categoryDisplay});

                                    // change the icon color
                                    toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                                    bookmarkenabled = 1;
                                    Toast.makeText(VideoDetail.this, "Video Bookmarked", Toast.LENGTH_SHORT).show();
                                    break;
                                // Unbookmark: the icon and the state flip first. If
                                // Bookmark_tab.bookmark_page is 1, the bookmark screen is reopened
                                // in layout 2 with CLEAR_TOP and no transition, and that flag is
                                // cleared. Only then is the row deleted.
                                case 1:
                                    // change the icon color

                                    toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                                    bookmarkenabled = 0;
                                    if (Bookmark_tab.bookmark_page==1)
                                    {
                                        Intent intent = new Intent(VideoDetail.this,BookmarkActivity.class);
                                        intent.putExtra("layout",2);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        Bookmark_tab.bookmark_page = 0;
                                    }


                                    // The row is deleted by id. The toast appears only when at
                                    // least one row was removed. A count of 0 returns quietly,
                                    // with the state already set to 0.
                                    int i = MainActivity.db_video.delete("dinamalarlite_videotable","id="+ id,null);

                                    if (i>0)
                                    {
                                        Toast.makeText(VideoDetail.this, "Bookmark removed", Toast.LENGTH_SHORT).show();

                                    }
                                    else
                                    {
                                        return;
                                    }

                                    break;
                                default:
                                    return;
                            }
                        }
                    });


                    // The initial icon and state follow whether a row with this id exists. For
                    // example, if a row with id 42 is present, the filled icon shows and
                    // bookmarkenabled becomes 1.
                    if (CheckIsDataAlreadyInDBorNot("dinamalarlite_videotable","id",id))
                    {
                        // change the icon color
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                        bookmarkenabled = 1;
                    }
                    else
                    {
                        // change the icon color
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                        bookmarkenabled = 0;
                    }


                    // The saved playback position for this URL is cleared so the video starts from
                    // the beginning. The player is then set up in normal, non-fullscreen mode with
                    // an empty title.
                    JZVideoPlayerStandard.clearSavedProgress(getApplicationContext(), mediafilepath);

                    final JZVideoPlayerStandard player =  (JZVideoPlayerStandard)findViewById(R.id.videoplayer);
                    player.setUp(mediafilepath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");

                    // Tablets get a fixed player height of 500 pixels.
                    if(getApplicationContext().getResources().getBoolean(R.bool.isTab))
                    {
                        player.getLayoutParams().height = 500;
                    }

                    // The thumbnail is decoded as a 710 by 400 bitmap and cached on disk in both
                    // source and result form. Once ready, it is placed in the player's thumbnail
                    // view.
                    Glide.with(getApplicationContext()).load(mediathumbnailurl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image_large_dark)
                            .error(R.drawable.default_image_large_dark).into(new SimpleTarget<Bitmap>(710, 400) {
                        @Override
                        public void onResourceReady(Bitmap myBitmap, GlideAnimation glideAnimation) {
                            player.thumbImageView.setImageBitmap(myBitmap);
                        }
                    });


                    // Top of the seek bar range used by the reverse mapping below, where the last
                    // band runs from 56 to 60.
                    final int max_fontprogress = 60;
                    // The track and the thumb are both tinted white with SRC_IN, which keeps their
                    // shapes and replaces their colour.
                    font_seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    font_seekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);

                    // The stored size maps to a seek position as actual_progress = (font_progress
                    // - 18) * 5, so 22 gives 20 and 30 gives 60. A stored value outside 18 to 30
                    // matches no branch and leaves actual_progress at its previous value.
                    font_progress = SharedPreference.getDefaults("font_progress",getApplicationContext());
                    if (font_progress ==18)
                    {
                        actual_progress =0;
                    }
                    else if (font_progress ==19)
                    {
                        actual_progress =5;
                    }
                    else if (font_progress ==20)
                    {
                        actual_progress =10;
                    }
                    else if (font_progress ==21)
                    {
                        actual_progress =15;
                    }
                    else if (font_progress ==22)
                    {
                        actual_progress =20;
                    }
                    else if (font_progress ==23)
                    {
                        actual_progress =25;
                    }
                    else if (font_progress ==24)
                    {
                        actual_progress =30;
                    }
                    else if (font_progress ==25)
                    {
                        actual_progress =35;
                    }
                    else if (font_progress ==26)
                    {
                        actual_progress =40;
                    }
                    else if (font_progress ==27)
                    {
                        actual_progress =45;
                    }
                    else if (font_progress ==28)
                    {
                        actual_progress =50;
                    }
                    else if (font_progress ==29)
                    {
                        actual_progress =55;
                    }
                    else if (font_progress ==30)
                    {
                        actual_progress =60;
                    }


                    // setProgress only notifies a listener that is already attached. The change
                    // listener is attached further down, so this call does not write the
                    // preference.
                    font_seekBar.setProgress(actual_progress);
                    videodetail_title.setText(videotitle);
                    videodetail_title.setTypeface(font);

                    videodetail_titletime.setText(pubdate);
                    videodetail_description.setText(description);
                    videodetail_description.setTypeface(descfont);
                    videodetail_category.setText(categoryDisplay);
                    videodetail_category.setTypeface(descfont);
                    relatednews_heading.setText(relatedtitle);
                    relatednews_heading.setTypeface(font);

                    // The title is always two units larger than the description. For example, size
                    // 22 gives a 24sp title and 22sp body, because one-argument setTextSize uses
                    // sp.
                    videodetail_title.setTextSize(font_progress + 2);
                    videodetail_description.setTextSize(font_progress);

                    //#-----------End Video Detail Page-----#

                    //#-----------GetComments Start---------------#
                    // setting comment count
                    if (commentscount>0)
                    {
                        // With comments, the count is shown and the button opens MoreComments. It
                        // passes the comments link, the item id as guid, the category and the
                        // video title. The count label forwards its taps to the button.
                        toolbarcomments_count.setText(String.valueOf(commentscount));

                        toolbar_comment.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {

                                final Bundle extras = new Bundle();
                                toolbar_comment.startAnimation(commentAnimation);
                                // Playback is released before leaving, so the video does not keep
                                // playing behind the comment screen.
                                JZVideoPlayerStandard.releaseAllVideos();

                                extras.putString("more_comments", CommentsLink);
                                extras.putInt("guid", id);
                                extras.putString("categoryname", categoryname);
                                extras.putString("title", videotitle);
                                Intent intent = new Intent(VideoDetail.this, MoreComments.class);
                                intent.putExtras(extras);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }
                        });

                        toolbarcomments_count.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {

                                toolbar_comment.performClick();

                            }
                        });
                    }
                    else
                    {
                        // Without comments, the button shows a write icon and opens
                        // AnonymousComment directly with replyid 0. The count label then gets no
                        // text and no listener.
                        toolbar_comment.setBackgroundResource(R.drawable.write_comments);
                        toolbar_comment.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {

                                JZVideoPlayerStandard.releaseAllVideos();
                                toolbar_comment.startAnimation(commentAnimation);
                                Bundle extras = new Bundle();
                                extras.putInt("guid", id);
                                extras.putInt("replyid", 0);
                                extras.putString("categoryname", categoryname);
                                extras.putString("title", videotitle);
                                Intent intent = new Intent(VideoDetail.this, AnonymousComment.class);
                                intent.putExtras(extras);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }
                        });
                    }
                    //#-----------GetComments End---------------#
                    //#-----------RelatedNews Start-----------#

                        int relcount = model.getitem().get(0).getrelatednews().size(); int relsplit_count;

                        // An empty related list leaves the strip and the row container in their
                        // layout state; nothing is added to them.
                        if (relcount>0)
                        {
                            // related items are shown in pairs, so an odd last item is skipped
                            if (relcount % 2 == 0)
                            {
                                // For example, 5 related items give relsplit_count 4. That makes
                                // two rows, one with items 0 and 1 and one with items 2 and 3, and
                                // item 4 is not shown.
                                relsplit_count = (relcount);
                            }
                            else
                            {
                                relsplit_count = (relcount - 1);
                            }

                            relatednews_strip.setVisibility(View.VISIBLE);
                            // Rows are appended to this container, which is looked up once, before
                            // the loop.
                            final LinearLayout rel_layout =    (LinearLayout) findViewById(R.id.relatednews_linear);
                            rel_layout.setVisibility(View.VISIBLE);

                            // i steps by two and relsplit_count is even, so i + 1 is always a
                            // valid index. Each inflated row holds items i and i + 1.
                            for (int i =0; i < relsplit_count; i+=2)
                            {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Each row is a fresh inflation of the two-item layout, so its
                                // views and their listeners belong to that row alone.
                                View relnewsview = inflater.inflate(R.layout.relatednews_twob, null);

                                relnewsview.setVisibility(View.VISIBLE);
                                final LinearLayout rd1   = (LinearLayout) relnewsview.findViewById(R.id.thum_imgdetail1);
                                final LinearLayout rd2   = (LinearLayout) relnewsview.findViewById(R.id.thum_imgdetail2);

                                final TextView tv1            = (TextView) relnewsview.findViewById(R.id.relatednews_title1);
                                final TextView timetv1            = (TextView) relnewsview.findViewById(R.id.thum_time1);
                                final TextView commenttv1            = (TextView) relnewsview.findViewById(R.id.thum_commentscount1);
                                final ImageView tvimg1   =    (ImageView) relnewsview.findViewById(R.id.related_img1);

                                final TextView tv2            = (TextView) relnewsview.findViewById(R.id.relatednews_title2);
                                final TextView timetv2            = (TextView) relnewsview.findViewById(R.id.thum_time2);
                                final TextView commenttv2            = (TextView) relnewsview.findViewById(R.id.thum_commentscount2);
                                final ImageView tvimg2   =    (ImageView) relnewsview.findViewById(R.id.related_img2);

                                // This is a final copy of the loop index for the click listeners,
                                // which cannot capture the changing i. The left item is splitv and
                                // the right one is splitv + 1.
                                final int splitv = i;


                                    tv1.setText(model.getitem().get(0).getrelatednews().get(i).gettitle());
                                    tv1.setTypeface(font);


                                timetv1.setText(model.getitem().get(0).getrelatednews().get(i).getPubDate());
                                commenttv1.setText(model.getitem().get(0).getrelatednews().get(i).getcommentscount());

                                tv2.setText(model.getitem().get(0).getrelatednews().get(i+1).gettitle());
                                tv2.setTypeface(font);

                                timetv2.setText(model.getitem().get(0).getrelatednews().get(i+1).getPubDate());
                                commenttv2.setText(model.getitem().get(0).getrelatednews().get(i+1).getcommentscount());


                                    // Both thumbnails load as bitmaps with full disk caching and
                                    // are set when ready. Each target captures the image view of
                                    // its own row.
                                    Glide.with(getApplicationContext()).load(model.getitem().get(0).getrelatednews().get(i).getmediathumbnailurl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_thumb_image_dark)
                                            .error(R.drawable.default_thumb_image_dark).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap myBitmap, GlideAnimation glideAnimation) {

                                            tvimg1.setImageBitmap(myBitmap);
                                        }
                                    });

                                Glide.with(getApplicationContext()).load(model.getitem().get(0).getrelatednews().get(i+1).getmediathumbnailurl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_thumb_image_dark)
                                        .error(R.drawable.default_thumb_image_dark).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap myBitmap, GlideAnimation glideAnimation) {

                                        tvimg2.setImageBitmap(myBitmap);
                                    }
                                });

                                // On tablets, each related title is limited to two lines.
                                if (getApplicationContext().getResources().getBoolean(R.bool.isTab))
                                {
                                    tv1.setMaxLines(2);
                                    tv2.setMaxLines(2);
                                }


                                // Opening a related item does several things in turn. It logs a
                                // select_content analytics event with the category as item id and
                                // name and ttitle as content type. It hides the toolbar, zeroes
                                // the app bar height and hides the content. It then starts a fresh
                                // VideoDetail for the item's link and finishes this one, so only
                                // the new screen remains.
                                tvimg1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Bundle extras = new Bundle();
                                        extras.putString(FirebaseAnalytics.Param.ITEM_ID, categoryname);
                                        extras.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryname);
                                        extras.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ttitle);
                                        MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, extras);

                                        toolbar.setVisibility(View.GONE);
                                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                                        layoutParams.height = 0;

                                        scroll.setVisibility(View.GONE);
                                        Intent intent = new Intent(VideoDetail.this, VideoDetail.class);
                                        // TASK_ON_HOME takes effect together with NEW_TASK and
                                        // places the task over the home screen, so backing out of
                                        // it returns to home.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                                        intent.putExtra("link", model.getitem().get(0).getrelatednews().get(splitv).getlink());
                                        // The top-level title of this page becomes the toolbar
                                        // title of the related page.
                                        intent.putExtra("toolbar_title", itemtitle);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();

                                    }
                                });


                                // Same flow as the left item, but using index splitv + 1 for the
                                // link.
                                tvimg2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Bundle extras = new Bundle();
                                        extras.putString(FirebaseAnalytics.Param.ITEM_ID, categoryname);
                                        extras.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryname);
                                        extras.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ttitle);
                                        MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, extras);

                                        toolbar.setVisibility(View.GONE);
                                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                                        layoutParams.height = 0;

                                        scroll.setVisibility(View.GONE);
                                        Intent intent = new Intent(VideoDetail.this, VideoDetail.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                                        intent.putExtra("link", model.getitem().get(0).getrelatednews().get(splitv+1).getlink());
                                        intent.putExtra("toolbar_title", itemtitle);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        finish();

                                    }
                                });

                                // The title and the whole cell of each item forward their taps to
                                // the image, so all three share one navigation path.
                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        tvimg1.performClick();

                                    }
                                });

                                tv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        tvimg2.performClick();

                                    }
                                });

                                rd1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        tvimg1.performClick();

                                    }
                                });

                                rd2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        tvimg2.performClick();

                                    }
                                });


                                // Rows are added in list order, so pairs appear top to bottom in
                                // the order the response lists them.
                                rel_layout.addView(relnewsview);
                            }

                        }


                    //#-----------RelatedNews End-----------#


                    font_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        // The seek position maps back to a size in bands of five. Up to 1 gives
                        // 18, 2 to 5 gives 19, and each later block of five adds one, up to 56 to
                        // 60 giving 30. For example, progress 17 falls in 16 to 20 and gives 22.
                        // The size is stored and then applied to the title and the description at
                        // once.
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // updated continuously as the user slides the thumb
                            int setfont_progress=0;
                            if (progress <= 1)
                            {
                                setfont_progress = 18;
                            }
                            else if (progress >1 && progress <=5)
                            {
                                setfont_progress = 19;
                            }
                            else if (progress >5 && progress <=10)
                            {
                                setfont_progress = 20;
                            }
                            else if (progress >10 && progress <=15)
                            {
                                setfont_progress = 21;
                            }
                            else if (progress >15 && progress <=20)
                            {
                                setfont_progress = 22;
                            }
                            else if (progress >20 && progress <=25)
                            {
                                setfont_progress = 23;
                            }
                            else if (progress >25 && progress <=30)
                            {
                                setfont_progress = 24;
                            }
                            else if (progress >30 && progress <=35)
                            {
                                setfont_progress = 25;
                            }
                            else if (progress >35 && progress <=40)
                            {
                                setfont_progress = 26;
                            }
                            else if (progress >40 && progress <=45)
                            {
                                setfont_progress = 27;
                            }
                            else if (progress >45 && progress <=50)
                            {
                                setfont_progress = 28;
                            }
                            else if (progress >50 && progress <=55)
                            {
                                setfont_progress = 29;
                            }
                            else if (progress >55 && progress <=max_fontprogress)
                            {
                                setfont_progress = 30;
                            }


                            // The new size persists under font_progress, so the next opening of
                            // this screen starts the slider at the matching position.
                            SharedPreference.setDefaults("font_progress", setfont_progress, getApplicationContext());

                            // The size that gets applied is the one read back from the preference,
                            // not the local setfont_progress.
                            font_progress = SharedPreference.getDefaults("font_progress",getApplicationContext());

                            videodetail_title.setTextSize(font_progress + 2);
                            videodetail_description.setTextSize(font_progress);

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // called when the user first touches the SeekBar
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // called after the user finishes moving the SeekBar
                        }
                    });


                    // Share sends the item's social_link as plain text, with a fixed subject,
                    // through the system chooser. Playback is released first.
                    share.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            JZVideoPlayerStandard.releaseAllVideos();
                            share.startAnimation(shareAnimation);
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                            i.putExtra(Intent.EXTRA_TEXT, social_link);
                            i.setType("text/plain");
                            startActivity(Intent.createChooser(i, "Share News Via"));
                        }
                    });

                    // The toolbar back button runs the same logic as the hardware key, including
                    // letting the player consume it. All videos are released afterwards in either
                    // case.
                    back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onBackPressed();

                            JZVideoPlayerStandard.releaseAllVideos();
                        }
                    });

                    // The font button toggles the slider panel. The touch listener on the scroll
                    // view below is the other way the panel closes.
                    toolbar_font.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v) {

                            toolbar_font.startAnimation(fontAnimation);

                            if(fontchange_seekbar.getVisibility() != View.VISIBLE)
                                fontchange_seekbar.setVisibility(View.VISIBLE);
                            else
                                fontchange_seekbar.setVisibility(View.GONE);
                        }
                    });

                    // Any touch on the content closes an open font panel. Returning false leaves
                    // the event to the ScrollView, so scrolling still works.
                    scroll.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(fontchange_seekbar.getVisibility() == View.VISIBLE )
                                fontchange_seekbar.setVisibility(View.GONE);
                            return false;
                        }
                    });


                    // An ad is added only when a non-empty ad unit id is stored under adtag. A
                    // medium rectangle AdView of 300 by 250 dp is built in code with that id,
                    // placed in linearAds and loaded.
                    if (SharedPreference.get_adtag( "adtag",getApplicationContext()).length()>0) {

                        linearAds.setVisibility(View.VISIBLE);
                        AdView mAdView = new AdView(getApplicationContext());
                        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        mAdView.setAdUnitId(SharedPreference.get_adtag( "adtag",getApplicationContext()));
                        linearAds.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                    }
                }
                else {
                    // On a non-2xx status or an empty body, the code is logged. The error view is
                    // then brought above the content and the loading views, which are still
                    // visible on this path.
                    Log.d("SOME_TAG", "Error code: " + response.code());

                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    // Retry relaunches this activity with the same link and toolbar title and
                    // finishes the current one, so the request runs again from onCreate.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            Intent intent = new Intent(VideoDetail.this, VideoDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("link", link);
                            intent.putExtra("toolbar_title", toolbar_title);
                            startActivity(intent);
                            finish();
                        }
                    });

                    // The toolbar buttons are only wired on success, so on this path tool_back is
                    // the control wired for leaving, through normal back handling.
                    tool_back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onBackPressed();

                        }
                    });

                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoDetailItem> call, @NonNull Throwable t) {

                // Nothing happens on failure unless vd_f is true. Then the spinner stops, the
                // toolbar gives way to the alternate header, the link and the error message are
                // passed to Sendreport, and the same retry and back wiring as the error branch is
                // set up.
                if (VideoDetail.vd_f) {

                    set_progress_layout.setVisibility(View.GONE);
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();

                    toolbar.setVisibility(View.GONE);
                    // Clearing the scroll flags keeps the hidden toolbar out of app bar scrolling.
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.setScrollFlags(0);
                    header_toolbarb.setVisibility(View.VISIBLE);


                    new Sendreport().execute(link, t.getMessage());

                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            Intent intent = new Intent(VideoDetail.this, VideoDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("link", link);
                            intent.putExtra("toolbar_title", toolbar_title);
                            startActivity(intent);
                            finish();
                        }
                    });

                    tool_back.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onBackPressed();

                        }
                    });

                    // Resetting the flag means a later failure callback is ignored until vd_f is
                    // set to true again.
                    vd_f = false;
                }
            }
        });
        }

    @Override
    protected void onPause()
    {
        super.onPause();
        // All playback is released whenever the screen leaves the foreground, including when a
        // chooser or another activity opens over it.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after the framework fills it. A recreated activity therefore gets
        // no saved view or fragment state and rebuilds everything from its Intent and a new
        // request.
        outState.clear();
    }

    /**
     * Returns true when at least one row has dbfield equal to fieldValue. The cursor is closed on
     * both return paths. The id is numeric and is placed straight into the SQL text.
     */
    private boolean CheckIsDataAlreadyInDBorNot(String TableName,
                                                String dbfield, int fieldValue) {
        // For example, table dinamalarlite_videotable, field id and value 42 build the text Select
        // * from dinamalarlite_videotable where id = 42.
        String Query = "Select * from " + TableName + " where " + dbfield +" = " + fieldValue;
        Cursor cursor = MainActivity.db_video.rawQuery(Query, null);
        // Only the row count matters here; no column of the result is read.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
