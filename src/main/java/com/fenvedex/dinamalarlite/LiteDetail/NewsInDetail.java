/*
 * Shows one news article fetched from the network by the link passed in the launching intent, and
 * sets up the toolbar actions around it. onCreate binds the views, shows a spinner, keeps the
 * action buttons disabled and enqueues a Retrofit request. Every view listener, the bookmark state
 * and the ad are set up inside the request callback, so none of them exist until a response
 * arrives. A successful body fills in the title, an image or video header, body text with an
 * optional photo gallery, related articles in pairs, and the comment, share, font-size and
 * bookmark controls. Bookmarks are rows in an SQLite table reached through MainActivity.db_news,
 * and the body text size is kept in SharedPreference under "font_progress" so later articles open
 * at the same size. Opening a related article and pressing the retry image both start a new
 * NewsInDetail and finish the current one.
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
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
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.BookmarkActivity;
import com.fenvedex.dinamalarlite.CommentActivity.AnonymousCommentWhite;
import com.fenvedex.dinamalarlite.CommentActivity.MoreCommentsWhite;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.Model.NewsDetail;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.fenvedex.dinamalarlite.PagerAdapter.Imageslide_viewpageradapter;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_NewsIndetail;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.NewsDetailService;
import com.fenvedex.dinamalarlite.SharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All screen state is held in public fields so the anonymous listeners created inside the network
 * callback can read and update it after onCreate has returned.
 */
public class NewsInDetail extends AppCompatActivity {

    /**
     * Article values are copied from the first item of the response in onResponse, and the click
     * listeners read them when clicked. toolbar_title comes from the launching intent, and ttitle
     * is the response's top-level title.
     */
    public String title,description,pubdate,social_link,CommentsLink,relatedtitle,categoryname,categorydisplay,img_url,toolbar_title,ttitle;
    /**
     * bookmarkenabled is 1 when the article's id has a row in the bookmark table and 0 otherwise;
     * the bookmark listener switches on it and flips it after each insert or delete. font_progress
     * is the text size in sp read from the preference, and actual_progress is the matching seek
     * bar position.
     */
    public int id,commentscount,imgsize,videosize,bookmarkenabled =0,font_progress,actual_progress;
    public ImageView set_progress, newsdetail_image, nw_error,tag_icon;
    public TextView newsdetail_title, newsdetail_category,relatednews_heading,news_desc,news_descafter,toolbarcomments_count, newsdetail_titletime,backtitle;
    public Button newsdetail_timeicon, share, toolbar_comment, toolbar_bookmark, toolbar_font;
    public RelativeLayout newsdetail,relatednews_strip,player,set_progress_layout,net_error_layout,header_toolbarb,fontchange_seekbar,linearAds;
    public Toolbar toolbar;
    public LinearLayout news_time, back,tool_back;
    public AppBarLayout appbar;
    public NestedScrollView nestedscroll;
    public ConnectivityCheck connection;
    public SeekBar font_seekBar;
    public Animation share_animation,comment_animation,reply_animation,font_animation,loading_anim;
    /**
     * Static, so it is shared by every NewsInDetail instance. onFailure acts only while it is true
     * and then sets it back to false, so after one handled failure later failures change nothing
     * until it is true again.
     */
    public static Boolean newssh = false;
    public ScrollView scroll;
    /**
     * Parsed HTML bodies: res holds a body without the gallery marker, and before and after hold
     * the two halves around the marker.
     */
    public Spanned res, before, after;
    public Window window;
    public ViewPager image_slideviewPager;
    public Imageslide_viewpageradapter image_slideadapter;
    public static int ch;

    public URL url=null;

    /**
     * The video player gets the back press first. When backPress returns true the player has
     * handled it, and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * The rest of the screen is built in the request callback below, so code in this method must
     * not assume that any article data exists yet.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetail_layout);

        //draw the status bar background in the app colour
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            // setStatusBarColor only takes effect when the translucent status flag is cleared and
            // the window draws the system bar backgrounds, so both flag changes must come before
            // it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }


        // link is the request argument. It is also stored in the bookmark row and passed on by the
        // retry intents.
        Intent intent = getIntent();
        String link = intent.getStringExtra("link");
        toolbar_title = intent.getStringExtra("toolbar_title");

        NotificationOpenedHandler.tlink = null;
        NotificationOpenedHandler.ttype = null;


        //create progress animation
        Progressinterpolator interpolator = new Progressinterpolator(8);

        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        loading_anim.setInterpolator(interpolator);

        //show progress loading
        set_progress_layout = (RelativeLayout) findViewById(R.id.set_progress_layout);
        set_progress = (ImageView) findViewById(R.id.set_progress);
        // The spinner is shown before the request starts. onResponse always hides it, but
        // onFailure hides it only when newssh is true.
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress.setVisibility(View.VISIBLE);
        set_progress.clearAnimation();
        set_progress.startAnimation(loading_anim);
        // Keeps the spinner drawn above the other children of its parent while the article loads.
        set_progress.bringToFront();

        //get fonts
        final Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), getResources().getString(R.string.title_font));
        // Both typefaces are final locals so the anonymous callback can apply them. The asset file
        // names come from string resources.
        final Typeface descfont = Typeface.createFromAsset(getApplicationContext().getAssets(), getResources().getString(R.string.desc_font));

        //create connection check for internet connectivity
        connection = new ConnectivityCheck(getApplicationContext());

        //create bounce animation
        double amplitude = 0.2;
        double frequency = 10;
        // One interpolator instance is shared by all four button animations set below.
        MyBounceInterpolator interpolator1 = new MyBounceInterpolator(amplitude, frequency);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        nestedscroll = (NestedScrollView) findViewById(R.id.NestedScrollView);
        header_toolbarb = (RelativeLayout) findViewById(R.id.header_toolbarb);
        relatednews_heading = (TextView) findViewById(R.id.relatednews_heading);
        newsdetail_image = (ImageView) findViewById(R.id.newsdetail_image);
        newsdetail_title = (TextView) findViewById(R.id.newsdetail_title);
        newsdetail_titletime = (TextView) findViewById(R.id.detail_titletime);
        newsdetail_category = (TextView) findViewById(R.id.detail_category);
        newsdetail_timeicon = (Button) findViewById(R.id.detail_timeicon);
        linearAds = (RelativeLayout) findViewById(R.id.linearAds);
        relatednews_strip = (RelativeLayout) findViewById(R.id.relatednews_strip);
        newsdetail = (RelativeLayout) findViewById(R.id.newsdetail);
        news_time = (LinearLayout) findViewById(R.id.news_time);
        net_error_layout = (RelativeLayout) findViewById(R.id.net_error_layout);
        nw_error = (ImageView) findViewById(R.id.nw_error);
        tag_icon = (ImageView) findViewById(R.id.tag_icon);
        backtitle = (TextView) findViewById(R.id.title);
        player = (RelativeLayout) findViewById(R.id.player);
        toolbar_comment = (Button) findViewById(R.id.toolbar_comment);
        toolbar_bookmark = (Button) findViewById(R.id.toolbar_bookmark);
        toolbarcomments_count = (TextView) findViewById(R.id.toolbarcomments_count);
        share = (Button) findViewById(R.id.toolbar_share);
        back = (LinearLayout) findViewById(R.id.back);
        tool_back = (LinearLayout) findViewById(R.id.tool_back);
        scroll = (ScrollView) findViewById(R.id.scrollView);

        toolbar_font = (Button) findViewById(R.id.toolbar_font);
        fontchange_seekbar = (RelativeLayout) findViewById(R.id.fontchange_seekbar);
        // The font size panel starts hidden. toolbar_font toggles it, and touching the article
        // scroll view hides it.
        fontchange_seekbar.setVisibility(View.GONE);

        font_seekBar = (SeekBar) findViewById(R.id.fontseekBar);


        // share and comment load the same zoom_in resource into separate Animation objects, so
        // each button runs its own animation state.
        share_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        comment_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        font_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.comment_zoom_in);
        reply_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.comment_zoom_in);

        share_animation.setInterpolator(interpolator1);
        comment_animation.setInterpolator(interpolator1);
        font_animation.setInterpolator(interpolator1);
        reply_animation.setInterpolator(interpolator1);

        // These actions need article data, so they stay disabled until a successful response
        // re-enables them; on an error response they stay disabled. The bookmark button is not
        // disabled, but it has no click listener before a successful response.
        toolbar_comment.setEnabled(false);
        toolbarcomments_count.setEnabled(false);
        toolbar_font.setEnabled(false);
        share.setEnabled(false);

        // A non-empty title from the launching intent is shown at once. An empty one is replaced
        // by the response's title in onResponse.
        if ((toolbar_title.length() > 0)) {
            backtitle.setText(toolbar_title);
        }

        backtitle.setTypeface(font);

        // On layouts that R.bool.isTab flags as tablet, the tag icon gets a fixed size and the
        // comment count sits at the top in 15 sp text.
        if (getApplicationContext().getResources().getBoolean(R.bool.isTab) == true) {
            final ViewGroup.LayoutParams param = tag_icon.getLayoutParams();
            // Changes the height and width to the specified *pixels*
            param.height = 25;
            param.width = 29;
            tag_icon.setLayoutParams(param);

            toolbarcomments_count.setGravity(Gravity.TOP);
            toolbarcomments_count.setTextSize(15);
        }


        scroll.setVisibility(View.VISIBLE);

        // Filled only when the body contains the gallery marker, with each story image URL and its
        // footnote at the same index, then handed to the gallery adapter.
        final ArrayList<String> imgUrlArray = new ArrayList<String>();
        final ArrayList<String> footNoteArray = new ArrayList<String>();

        // A new Retrofit instance is built on each onCreate, with its base URL from R.string.root
        // and Gson to parse the response body into NewsDetail.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getApplicationContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        NewsDetailService service = retrofit.create(NewsDetailService.class);

        CallUtils_NewsIndetail.enqueueWithRetry(service.getnewsdetaiilitem(link), new Callback<NewsDetail>() {
            @Override
            public void onResponse(@NonNull Call<NewsDetail> call, @NonNull Response<NewsDetail> response) {
                // The spinner is hidden for every response, successful or not, before the body is
                // checked.
                set_progress_layout.setVisibility(View.GONE);
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();

                NewsDetail newsDetail = response.body();

                // Only a 2xx response with a parsed body renders the article; anything else falls
                // through to the error view below. All article data is read from the first entry
                // of getitem().
                if (response.isSuccessful() && newsDetail != null) {


                    title = newsDetail.getitem().get(0).gettitle();

                    description = newsDetail.getitem().get(0).getdescription();

                    pubdate = newsDetail.getitem().get(0).getpubDate();

                    social_link = newsDetail.getitem().get(0).getsocial_link();

                    CommentsLink = newsDetail.getitem().get(0).getCommentsLink();

                    categoryname = newsDetail.getitem().get(0).getcategoryname();

                    categorydisplay = newsDetail.getitem().get(0).getcategorydisplay();

                    relatedtitle = newsDetail.getitem().get(0).getrelatedtitle();

                    commentscount = newsDetail.getitem().get(0).getcommentscount();

                    // The guid is the bookmark key. It is the id column in the bookmark table, the
                    // value used to choose the filled or empty icon, and the guid passed to both
                    // comment screens.
                    id = newsDetail.getitem().get(0).getguid();

                    // imgsize and videosize decide below which header is shown: the video player,
                    // a single image, or none.
                    imgsize = newsDetail.getitem().get(0).getStoryImage().size();

                    videosize = newsDetail.getitem().get(0).getvideo().size();

                    // ttitle is later sent as the analytics content type when a related article is
                    // tapped.
                    ttitle = newsDetail.gettitle();

                    newsdetail_category.setVisibility(View.VISIBLE);
                    newsdetail_timeicon.setVisibility(View.VISIBLE);
                    news_time.setVisibility(View.VISIBLE);
                    newsdetail.setVisibility(View.VISIBLE);
                    tag_icon.setVisibility(View.VISIBLE);

                    // The heading text is set even when there are no related articles; the
                    // visibility of relatednews_strip decides whether it appears.
                    relatednews_heading.setText(relatedtitle);
                    relatednews_heading.setTypeface(font);

                    // Held in a final local so the bookmark and related-article listeners can
                    // capture it. It is stored as the bookmark's toolbar_title and passed on as
                    // the next screen's toolbar title.
                    final String backtoolbartitle = newsDetail.gettitle();

                    if ((toolbar_title.isEmpty())) {
                        backtitle.setText(backtoolbartitle);
                    }

                    toolbar_comment.setEnabled(true);
                    toolbar_font.setEnabled(true);
                    toolbarcomments_count.setEnabled(true);
                    share.setEnabled(true);


                    // The toggle switches on bookmarkenabled instead of querying the table again.
                    // img_url is read when the button is clicked, and by then the image branch
                    // below has already set it.
                    toolbar_bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (bookmarkenabled) {
                                case 0:
                                    // An article without story images stores the literal string
                                    // "Null" in the StoryImage column instead of an image URL.
                                    if (imgsize > 0) {

                                        // The values go through execSQL's bind arguments, and the
                                        // id is stored in its string form.
                                        MainActivity.db_news.execSQL("insert into dinamalarlite_newstable (id,link,StoryImage,title,toolbar_title,categorydisplay)"
                                                + " values(?,?,?,?,?,?)",
                                                new Object[]{String.valueOf(id), link, img_url, title, backtoolbartitle, categorydisplay});

                                    } else {

                                        MainActivity.db_news.execSQL("insert into dinamalarlite_newstable (id,link,StoryImage,title,toolbar_title,categorydisplay)"
                                                + " values(?,?,?,?,?,?)",
                                                new Object[]{String.valueOf(id), link, "Null", title, backtoolbartitle, categorydisplay});

                                    }
                                    toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                                    bookmarkenabled = 1;
                                    Toast.makeText(NewsInDetail.this, "News Bookmarked", Toast.LENGTH_SHORT).show();

                                    break;

                                case 1:

                                    toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                                    bookmarkenabled = 0;

                                    // When Bookmark_tab.bookmark_page is 1, BookmarkActivity is
                                    // restarted with layout 0 before the row is deleted. The flag
                                    // is then reset to 0, so a second removal does not restart it
                                    // again.
                                    if (Bookmark_tab.bookmark_page == 1) {
                                        Intent intent = new Intent(NewsInDetail.this, BookmarkActivity.class);
                                        intent.putExtra("layout", 0);
                                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                                        // BookmarkActivity in the task is brought forward and the
                                        // activities above it are finished.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        Bookmark_tab.bookmark_page = 0;
                                    }

                                    // Deletes by id alone, so every row for this guid is removed.
                                    // The toast appears only when at least one row was deleted.
                                    int deleted = MainActivity.db_news.delete("dinamalarlite_newstable", "id=" + id, null);
                                    if (deleted > 0) {
                                        Toast.makeText(NewsInDetail.this, "Bookmark removed", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    });

                    // The initial icon and flag come from the table, so an article that was
                    // bookmarked earlier opens with a filled icon. The listener above runs only on
                    // a later click, so registering it before this check does not matter.
                    if (CheckIsDataAlreadyInDBorNot("dinamalarlite_newstable", "id", id)) {
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
                        bookmarkenabled = 1;
                    } else {
                        toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                        bookmarkenabled = 0;
                    }


                    //load the news_image into image view
                    if (imgsize == 0) {
                        newsdetail_image.setVisibility(View.GONE);
                    } else {
                        img_url = newsDetail.getitem().get(0).getStoryImage().get(0).getimg();
                    }

                    // At least one image plus a video shows the player for the first video, and
                    // exactly one image with no video shows that image. With two or more images
                    // and no video, or a video but no image, neither branch runs and the header
                    // image is not loaded here.
                    if (imgsize >= 1 && videosize > 0) {
                        final String videopath = newsDetail.getitem().get(0).getvideo().get(0).getmediafilepath();

                        newsdetail_image.setVisibility(View.GONE);
                        player.setVisibility(View.VISIBLE);

                        // Clearing the player's saved progress for this path makes the video start
                        // from the beginning.
                        JZVideoPlayerStandard.clearSavedProgress(getApplicationContext(), videopath);
                        final JZVideoPlayerStandard standard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
                        standard.setVisibility(View.VISIBLE);
                        standard.setUp(videopath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                        if (getApplicationContext().getResources().getBoolean(R.bool.isTab) == true) {
                            standard.getLayoutParams().height = 500;

                        }
                        // The first story image is decoded at 710 by 400 and set as the player's
                        // thumbnail. The dark placeholder shows until it loads and stays if
                        // loading fails.
                        Glide.with(getApplicationContext()).load(img_url).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default_image_large_dark)
                                .error(R.drawable.default_image_large_dark)
                                .into(new SimpleTarget<Bitmap>(710, 400) {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        standard.thumbImageView.setImageBitmap(resource);
                                    }
                                });

                    } else if (imgsize == 1 && videosize == 0) {
                        newsdetail_image.setVisibility(View.VISIBLE);
                        // Loaded at its original size. DiskCacheStrategy.ALL keeps both the source
                        // data and the decoded result on disk.
                        Glide.with(getApplicationContext()).load(img_url).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default_image_large)
                                .error(R.drawable.default_image_large)
                                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        newsdetail_image.setImageBitmap(resource);
                                    }
                                });

                        // Tapping the single header image opens PhotoZoomSingle with the image URL
                        // and the share link.
                        newsdetail_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle args = new Bundle();
                                args.putString("image", img_url);
                                args.putString("share", social_link);
                                Intent intent = new Intent(NewsInDetail.this, PhotoZoomSingle.class);
                                intent.putExtras(args);
                                startActivity(intent);
                            }
                        });
                    }

                    // SRC_IN tints only the pixels the track and thumb already draw, so their
                    // shapes keep and only their colour changes to white.
                    font_seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);
                    font_seekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);

                    // A stored size of 18 to 30 maps to seek position (size - 18) * 5, so 21 gives
                    // 15 and 30 gives 60. Any other stored value leaves actual_progress at 0 on a
                    // new instance, while the text sizes below still use the stored value
                    // directly.
                    font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());

                    if(font_progress == 18)
                    {
                        actual_progress = 0;
                    }else if(font_progress == 19)
                    {
                        actual_progress = 5;
                    }else if(font_progress == 20)
                    {
                        actual_progress = 10;
                    }else if(font_progress == 21)
                    {
                        actual_progress = 15;
                    }else if(font_progress == 22)
                    {
                        actual_progress = 20;
                    }else if(font_progress == 23)
                    {
                        actual_progress = 25;
                    }else if(font_progress == 24)
                    {
                        actual_progress = 30;
                    }else if(font_progress == 25)
                    {
                        actual_progress = 35;
                    }else if(font_progress == 26)
                    {
                        actual_progress = 40;
                    }else if(font_progress == 27)
                    {
                        actual_progress = 45;
                    }else if(font_progress == 28)
                    {
                        actual_progress = 50;
                    }else if(font_progress == 29)
                    {
                        actual_progress = 55;
                    }else if(font_progress == 30)
                    {
                        actual_progress = 60;
                    }
                    // setProgress runs before the change listener is attached further down, so
                    // setting this starting position does not write back to the preference.
                    font_seekBar.setProgress(actual_progress);



                    newsdetail_title.setText(title);
                    newsdetail_title.setTypeface(font);

                    newsdetail_titletime.setText(pubdate);

                    newsdetail_category.setText(categorydisplay);
                    newsdetail_category.setTypeface(descfont);

                    // The title is always 2 sp larger than the body. The one-argument setTextSize
                    // takes sp, so a stored 21 gives a 23 sp title and 21 sp body text.
                    newsdetail_title.setTextSize(font_progress+2);

                    //container for the news text and the photo gallery
                    LinearLayout description1 = (LinearLayout) findViewById(R.id.newsdetail_description);
                    description1.setVisibility(View.VISIBLE);

                    //inflate layout for the news text (before the photo gallery, if any)
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent, so the layout params of the XML root are not
                    // applied and the view is attached only by addView below. The same layout is
                    // inflated again for the text after the gallery.
                    final View addView = inflater.inflate(R.layout.newstext_layout, null);
                    news_desc = (TextView) addView.findViewById(R.id.newstext);
                    news_desc.setSingleLine(false);

                    // A body with the marker gets three views, in the order text, gallery, text. A
                    // body without it gets a single text view.
                    if (description.contains("<photodisplay>")) {

                        //inflate layout for the text after the photo gallery
                        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View addView1 = inflater1.inflate(R.layout.newstext_layout, null);
                        news_descafter = (TextView) addView1.findViewById(R.id.newstext);
                        news_descafter.setSingleLine(false);

                        // Expects one marker. The limit -1 keeps trailing empty strings, so
                        // parts[1] exists even when nothing follows the marker, and only parts 0
                        // and 1 are shown. Any text after a second marker is not displayed.
                        String[] parts = description.split("<photodisplay>", -1);

                        // API 24 and later take the flags argument, where the one-argument
                        // fromHtml is deprecated. Older versions only have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            before = Html.fromHtml(parts[0], Html.FROM_HTML_MODE_LEGACY);
                            after = Html.fromHtml(parts[1], Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            before = Html.fromHtml(parts[0]);
                            after = Html.fromHtml(parts[1]);
                        }



                        news_desc.setText(before);
                        news_descafter.setText(after);

                        news_desc.setTypeface(descfont);
                        news_descafter.setTypeface(descfont);

                        news_desc.setTextSize(font_progress);
                        news_descafter.setTextSize(font_progress);

                        // Every story image goes into the gallery lists, including the one used
                        // for the header, and each footnote stays at the same index as its image.
                        for (int i = 0; i < imgsize; i++) {

                            String img = String.valueOf(newsDetail.getitem().get(0).getStoryImage().get(i).getimg());
                            imgUrlArray.add(img);

                            String footnote = String.valueOf(newsDetail.getitem().get(0).getStoryImage().get(i).getfootnote());
                            footNoteArray.add(footnote);
                        }


                        ch = 1;

                        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The gallery layout is also inflated without a parent and attached by the
                        // addView calls below.
                        final View addView2 = inflater2.inflate(R.layout.photogallery_layout, null);

                        image_slideviewPager = (ViewPager) addView2.findViewById(R.id.imageslide_viewPager);
                        image_slideviewPager.setVisibility(View.VISIBLE);

                        // The adapter gets the two parallel lists, the pager itself and the share
                        // link, and uses the activity's support FragmentManager for its pages.
                        image_slideadapter = new Imageslide_viewpageradapter(getSupportFragmentManager(), imgUrlArray, footNoteArray, image_slideviewPager, social_link);
                        image_slideviewPager.setAdapter(image_slideadapter);
                        image_slideadapter.notifyDataSetChanged();

                        image_slideviewPager.setCurrentItem(0);
                        // Keeps up to five pages on each side of the current one alive, so they
                        // are not rebuilt while the user swipes.
                        image_slideviewPager.setOffscreenPageLimit(5);

                        // The order of these adds sets the on-screen order: text before, the
                        // gallery, then the text after.
                        description1.addView(addView);
                        description1.addView(addView2);
                        description1.addView(addView1);

                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            res = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            res = Html.fromHtml(description);
                        }


                        news_desc.setText(res);

                        news_desc.setTypeface(descfont);

                        news_desc.setTextSize(font_progress);

                        // Without the marker, the single text view is the only child added to the
                        // container.
                        description1.addView(addView);


                    }


                    //related news are shown two per row
                    int relatedsize = newsDetail.getitem().get(0).getrelatednews().size();

                    final LinearLayout relateneewsl = (LinearLayout) findViewById(R.id.relatednews_linear);

                    // The size check comes before an odd count is trimmed. A single related
                    // article therefore still makes the strip and list visible but produces no
                    // rows.
                    if (relatedsize > 0) {
                        // An odd count drops the last item so every row can read k and k + 1. For
                        // example, 5 related articles become 4, giving rows (0,1) and (2,3), and
                        // item 4 is not shown.
                        int evenodd = relatedsize % 2;
                        if (evenodd != 0) {
                            relatedsize = relatedsize - 1;
                        }
                        relatednews_strip.setVisibility(View.VISIBLE);
                        relateneewsl.setVisibility(View.VISIBLE);

                        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        for (int k = 0; k < relatedsize; k += 2) {

                            // Each row is a fresh relatednews_two view holding two cards, appended
                            // to relateneewsl in order.
                            final View addView2 = inflater2.inflate(R.layout.relatednews_two, null);
                            addView2.setVisibility(View.VISIBLE);

                            LinearLayout thumtitle1 = (LinearLayout) addView2.findViewById(R.id.thum_imgdetail1);
                            LinearLayout thumtitle2 = (LinearLayout) addView2.findViewById(R.id.thum_imgdetail2);

                            final TextView relatedtitle1 = (TextView) addView2.findViewById(R.id.relatednews_title1);
                            TextView relatedtime1 = (TextView) addView2.findViewById(R.id.thum_time1);
                            TextView relatedcommentscount1 = (TextView) addView2.findViewById(R.id.thum_commentscount1);
                            final ImageView related_img1 = (ImageView) addView2.findViewById(R.id.related_img1);

                            final TextView relatedtitle2 = (TextView) addView2.findViewById(R.id.relatednews_title2);
                            TextView relatedtime2 = (TextView) addView2.findViewById(R.id.thum_time2);
                            TextView relatedcommentscount2 = (TextView) addView2.findViewById(R.id.thum_commentscount2);
                            final ImageView related_img2 = (ImageView) addView2.findViewById(R.id.related_img2);

                            relatedtitle1.setText(newsDetail.getitem().get(0).getrelatednews().get(k).gettitle());
                            relatedtitle1.setTypeface(font);

                            relatedtime1.setText(newsDetail.getitem().get(0).getrelatednews().get(k).getPubDate());
                            relatedcommentscount1.setText(newsDetail.getitem().get(0).getrelatednews().get(k).getcommentscount());

                            relatedtitle2.setText(newsDetail.getitem().get(0).getrelatednews().get(k + 1).gettitle());
                            relatedtitle2.setTypeface(font);

                            relatedtime2.setText(newsDetail.getitem().get(0).getrelatednews().get(k + 1).getPubDate());
                            relatedcommentscount2.setText(newsDetail.getitem().get(0).getrelatednews().get(k + 1).getcommentscount());


                            // Thumbnails load at their original size into the two card images,
                            // with the dark thumbnail image shown while loading and kept if
                            // loading fails.
                            Glide.with(getApplicationContext()).load(newsDetail.getitem().get(0).getrelatednews().get(k).getStoryImage()).asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.default_thumb_image_dark)
                                    .error(R.drawable.default_thumb_image_dark)
                                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                        @Override
                                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                            related_img1.setImageBitmap(resource);

                                        }


                                    });

                            Glide.with(getApplicationContext()).load(newsDetail.getitem().get(0).getrelatednews().get(k + 1).getStoryImage()).asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.default_thumb_image_dark)
                                    .error(R.drawable.default_thumb_image_dark)
                                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                        @Override
                                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                            related_img2.setImageBitmap(resource);

                                        }


                                    });

                            // On tablets each related title is limited to two lines.
                            if (getApplicationContext().getResources().getBoolean(R.bool.isTab) == true) {
                                relatedtitle1.setMaxLines(2);
                                relatedtitle2.setMaxLines(2);
                            }


                            // k is copied into a final local so the anonymous listeners can capture
                            // it. This listener opens item k, and the one below opens k + 1.
                            final int param = k;

                            // Logs a SELECT_CONTENT event with the current article's category as
                            // item id and item name and ttitle as content type. It then hides the
                            // toolbar and scroll view and sets the app bar's layout height to 0
                            // before the next screen starts.
                            related_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle params = new Bundle();
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID, categoryname);
                                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryname);
                                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ttitle);
                                    MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


                                    toolbar.setVisibility(View.GONE);

                                    final CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                                    params1.height = 0;

                                    scroll.setVisibility(View.GONE);


                                    // A related article opens as a fresh NewsInDetail and this one
                                    // finishes. Back therefore skips the previous article. The
                                    // response title is passed on as the next toolbar title.
                                    Intent intent = new Intent(NewsInDetail.this, NewsInDetail.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                                    // The link is read from response.body() again at click time,
                                    // and param selects the left card of this row.
                                    intent.putExtra("link", response.body().getitem().get(0).getrelatednews().get(param).getlink());
                                    intent.putExtra("toolbar_title", backtoolbartitle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                            // Same steps as the left card, but it opens related item param + 1,
                            // the right card of the row.
                            related_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle params = new Bundle();
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID, categoryname);
                                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryname);
                                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, ttitle);
                                    MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                                    toolbar.setVisibility(View.GONE);

                                    final CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                                    params1.height = 0;

                                    scroll.setVisibility(View.GONE);

                                    Intent intent = new Intent(NewsInDetail.this, NewsInDetail.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                                    intent.putExtra("link", response.body().getitem().get(0).getrelatednews().get(param + 1).getlink());
                                    intent.putExtra("toolbar_title", backtoolbartitle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                            // Titles and thumbnail containers forward to the image listeners
                            // through performClick, so each card's analytics and navigation live
                            // in one place.
                            relatedtitle1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    related_img1.performClick();
                                }
                            });

                            relatedtitle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    related_img2.performClick();
                                }
                            });

                            thumtitle1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    related_img1.performClick();
                                }
                            });

                            thumtitle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    related_img2.performClick();
                                }
                            });

                            relateneewsl.addView(addView2);

                        }

                    }

                    // 0 or 1 gives 18, and each further band of five positions gives the next size
                    // up. For example, 12 falls in 11 to 15 and gives 21, and 60 gives 30. No band
                    // matches above 60, so 0 is written.
                    font_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            int font_value =0;

                            if(progress <= 1)
                            {
                                font_value = 18;
                            }else if(progress > 1 && progress <= 5)
                            {
                                font_value = 19;
                            }else if(progress > 5 && progress <= 10)
                            {
                                font_value = 20;
                            }else if(progress > 10 && progress <= 15)
                            {
                                font_value = 21;
                            }else if(progress > 15 && progress <= 20)
                            {
                                font_value = 22;
                            }else if(progress > 20 && progress <= 25)
                            {
                                font_value = 23;
                            }else if(progress > 25 && progress <= 30)
                            {
                                font_value = 24;
                            }else if(progress > 30 && progress <= 35)
                            {
                                font_value = 25;
                            }else if(progress > 35 && progress <= 40)
                            {
                                font_value = 26;
                            }else if(progress > 40 && progress <= 45)
                            {
                                font_value = 27;
                            }else if(progress > 45 && progress <= 50)
                            {
                                font_value = 28;
                            }else if(progress > 50 && progress <= 55)
                            {
                                font_value = 29;
                            }else if(progress > 55 && progress <= 60)
                            {
                                font_value = 30;
                            }


                            // The size is written to the preference and then read back, so
                            // font_progress holds the stored value, which later articles pick up
                            // in onResponse.
                            SharedPreference.setDefaults("font_progress", font_value, getApplicationContext());


                            font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());


                            newsdetail_title.setTextSize(font_progress+2);

                            // The text after the gallery exists only when the body has the marker.
                            if(news_descafter != null)
                            {
                                news_descafter.setTextSize(font_progress);
                            }
                            // news_desc always exists here because it is inflated before the
                            // marker check.
                            news_desc.setTextSize(font_progress);
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });


                    // With comments, the count is shown and the button opens MoreCommentsWhite
                    // with the comments link. With none, the button shows the write icon and opens
                    // AnonymousCommentWhite with replyid 0.
                    if (commentscount > 0) {
                        toolbarcomments_count.setText(String.valueOf(commentscount));

                        toolbar_comment.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Any playing video is released before the comment screen opens.
                                JZVideoPlayerStandard.releaseAllVideos();
                                toolbar_comment.startAnimation(comment_animation);
                                Bundle args = new Bundle();
                                args.putString("more_comments", CommentsLink);
                                args.putInt("guid", id);
                                args.putString("categoryname", categoryname);
                                args.putString("title", title);
                                Intent intent = new Intent(NewsInDetail.this, MoreCommentsWhite.class);
                                intent.putExtras(args);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }
                        });

                        // The count label forwards to the comment button, so both run the same
                        // animation and navigation.
                        toolbarcomments_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toolbar_comment.performClick();
                            }
                        });
                    } else {

                        toolbar_comment.setBackgroundResource(R.drawable.write_comments);

                        toolbar_comment.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                JZVideoPlayerStandard.releaseAllVideos();
                                toolbar_comment.startAnimation(comment_animation);
                                Bundle args = new Bundle();
                                args.putInt("guid", id);
                                args.putInt("replyid", 0);
                                args.putString("categoryname", categoryname);
                                args.putString("title", title);
                                Intent intent = new Intent(NewsInDetail.this, AnonymousCommentWhite.class);
                                intent.putExtras(args);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }
                        });

                        toolbarcomments_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toolbar_comment.performClick();
                            }
                        });

                    }






                    // Shares the article's social_link as plain text through the system chooser,
                    // after releasing any playing video.
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JZVideoPlayerStandard.releaseAllVideos();
                            share.startAnimation(share_animation);
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Example News");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, social_link);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share News Via"));
                        }
                    });

                    // Runs the normal back handling, so the video player can take the press first.
                    // Videos are released afterwards, whether or not the activity is finishing.
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onBackPressed();
                            JZVideoPlayerStandard.releaseAllVideos();
                        }
                    });

                    toolbar_font.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toolbar_font.startAnimation(font_animation);
                            // Any state other than VISIBLE counts as hidden, so a panel that is
                            // GONE or INVISIBLE opens on the next tap.
                            if (fontchange_seekbar.getVisibility() != View.VISIBLE) {

                                fontchange_seekbar.setVisibility(View.VISIBLE);
                            } else {

                                fontchange_seekbar.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Returning false leaves the touch for the scroll view to handle, so scrolling
                    // still works while the panel closes.
                    scroll.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (fontchange_seekbar.getVisibility() == View.VISIBLE) {

                                fontchange_seekbar.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });

                    // An ad is shown only when a non-empty ad unit id is stored under "adtag". The
                    // AdView is created in code with the medium rectangle size and that unit id,
                    // and is added to linearAds before the ad loads.
                    if (SharedPreference.get_adtag("adtag", getApplicationContext()).length() > 0) {
                        linearAds.setVisibility(View.VISIBLE);
                        AdView mAdView = new AdView(getApplicationContext());
                        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        mAdView.setAdUnitId(SharedPreference.get_adtag("adtag", getApplicationContext()));

                        linearAds.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                    }
                }else {
                    // Non-2xx codes and a missing body end here. The code is logged and the
                    // network error view is placed over the screen.
                    Log.d("NewsInDetail_TAG", "Error code: " + response.code());
                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    // Retrying starts a new NewsInDetail with the same link and toolbar title and
                    // finishes this one, so the whole screen, including the request, is built
                    // again.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(NewsInDetail.this, NewsInDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("link", link);
                            intent.putExtra("toolbar_title", toolbar_title);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }

                    });

                    // tool_back gets a listener only on the two error paths, which gives the user
                    // a way back while the error view covers the screen.
                    tool_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewsDetail> call, @NonNull Throwable t) {
                // Everything in this handler runs only while the static newssh is true. When it is
                // false, a failure leaves the screen as it is, with the spinner still running.
                if (newssh == true) {
                    set_progress_layout.setVisibility(View.GONE);
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    // header_toolbarb replaces the regular toolbar, and clearing the toolbar's
                    // scroll flags stops it from scrolling off with the content.
                    toolbar.setVisibility(View.GONE);
                    header_toolbarb.setVisibility(View.VISIBLE);
                    final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                    params.setScrollFlags(0);

                    Sendreport sendreport = new Sendreport();
                    // The failed link and the throwable's message are passed to Sendreport, and
                    // the message may be null for some throwables.
                    sendreport.execute(link, t.getMessage());
                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Intent intent = new Intent(NewsInDetail.this, NewsInDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("link", link);
                            intent.putExtra("toolbar_title", toolbar_title);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }

                    });

                    tool_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                    // Reset so that a later failure is handled only if newssh is set to true
                    // again.
                    newssh = false;
                }
            }
        });

    }


    //checks whether the current news already exists in the local bookmark database
    private boolean CheckIsDataAlreadyInDBorNot(String TableName,
                                                String dbfield, int fieldValue) {
        // fieldValue is an int joined into the SQL text, giving for example "Select * from
        // dinamalarlite_newstable where id = 42".
        String Query = "Select * from " + TableName + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = MainActivity.db_news.rawQuery(Query, null);
        // A count of zero or less means the value is not present. The cursor is closed on both
        // paths before the method returns.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video when the activity leaves the foreground stops playback from
        // continuing behind other screens.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super saves the view and fragment state, and clear() then drops all of it. A recreated
        // activity therefore gets an empty bundle, and onCreate fetches the article again.
        outState.clear();
    }
}
