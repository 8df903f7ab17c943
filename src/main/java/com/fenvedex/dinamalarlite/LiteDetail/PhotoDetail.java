/*
 * Fetches one photo album through Retrofit from the "link" extra, retrying through
 * CallUtils_Photodetail while a stepped spinner covers the screen. A usable response hides the
 * spinner, fills in the title if the intent gave none, enables the toolbar buttons and hands the
 * response, the toolbar views and the image count to PhotoViewPagerAdapter, so the pages update
 * those views as they are shown. The comment and share taps read values that the shown page wrote
 * to SharedPreference and PhotoAlbum.current_guid, so they depend on a page having been displayed
 * first. A bad response, or the failure after the last retry, shows an error panel whose tap
 * restarts the screen. The font slider is wired only after the pages exist, and it resizes the
 * description of every attached page.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.CommentActivity.AnonymousComment;
import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.Model.Photo_album;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.fenvedex.dinamalarlite.PagerAdapter.PhotoViewPagerAdapter;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_Photodetail;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.PhotoAlbumService;
import com.fenvedex.dinamalarlite.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows a photo album fetched using the "link" extra, one PhotoAlbum page per entry. The pages
 * drive the toolbar's comment count, comment icon, bookmark button and toolbar row, and store the
 * shown photo's comment and share values in SharedPreference, which the comment and share buttons
 * read when tapped. "count" is the album's image count shown as "n /count"; a push opens the
 * screen without it.
 */
public class PhotoDetail extends AppCompatActivity {

    /**
     * Raised by CallbackWithRetry_Photodetail when the last retry is queued. onFailure acts only
     * while it is true, then clears it.
     */
    public static Boolean pd_f = false;
    public String link, toolbar_title;
    /**
     * count starts as the "count" extra and is recounted in onResponse when it is 0; font_progress
     * holds the stored text size in sp, not the slider position.
     */
    public int count, font_progress;
    public ImageView set_progress, nw_error;
    public TextView backtitle, toolbarcomments_count;
    public Button share, toolbar_comment, toolbar_bookmark, toolbar_font;
    public RelativeLayout set_progress_layout, net_error_layout, header_toolbarb, fontchange_seekbar;
    public LinearLayout back, tool_back, toolbar_content;
    public Toolbar toolbar;
    public ViewPager photo_viewpager;
    public SeekBar font_seekBar;
    public ConnectivityCheck connection;
    public Animation share_animation, comment_animation, font_animation, loading_anim;
    public Window window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photodetail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }

        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        // A missing extra gives 0, and that 0 is the signal for onResponse to count the photos
        // itself.
        count = intent.getIntExtra("count", 0);
        // A non-empty title is shown at once; an empty one is replaced by the album's own title
        // once the response arrives.
        toolbar_title = intent.getStringExtra("toolbar_title");

        // Cleared as soon as the screen opens, so a later feed load does not open this push again.
        NotificationOpenedHandler.tlink = null;
        NotificationOpenedHandler.ttype = null;

        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        // With Progressinterpolator(8), each 1000 ms run moves in eight jumps of 125 ms instead of
        // turning smoothly.
        loading_anim.setDuration(1000);
        loading_anim.setInterpolator(new Progressinterpolator(8));
        set_progress_layout = (RelativeLayout) findViewById(R.id.set_progress_layout);
        set_progress = (ImageView) findViewById(R.id.set_progress);
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress.setVisibility(View.VISIBLE);
        set_progress.startAnimation(loading_anim);
        // Raised so the spinner sits above the pager and toolbar until a response or the final
        // failure hides it.
        set_progress.bringToFront();

        final Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), getResources().getString(R.string.title_font));
        connection = new ConnectivityCheck(getApplicationContext());

        // One interpolator is shared by all three tap animations: at time 0 it gives 0, and at
        // time 1 it gives about 1 - e^-5 * cos(10), roughly 1.006, so each zoom ends just past
        // full size.
        MyBounceInterpolator interpolator1 = new MyBounceInterpolator(0.2, 10);
        share_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        comment_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        font_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.comment_zoom_in);
        share_animation.setInterpolator(interpolator1);
        comment_animation.setInterpolator(interpolator1);
        font_animation.setInterpolator(interpolator1);

        // The toolbar title is looked up before the pages attach, since each page has a title too.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backtitle = (TextView) findViewById(R.id.title);
        header_toolbarb = (RelativeLayout) findViewById(R.id.header_toolbarb);
        net_error_layout = (RelativeLayout) findViewById(R.id.net_error_layout);
        nw_error = (ImageView) findViewById(R.id.nw_error);
        toolbar_content = (LinearLayout) findViewById(R.id.toolbar_content);
        toolbar_comment = (Button) findViewById(R.id.toolbar_comment);
        toolbar_bookmark = (Button) findViewById(R.id.toolbar_bookmark);
        toolbarcomments_count = (TextView) findViewById(R.id.toolbarcomments_count);
        share = (Button) findViewById(R.id.toolbar_share);
        back = (LinearLayout) findViewById(R.id.back);
        tool_back = (LinearLayout) findViewById(R.id.tool_back);
        toolbar_font = (Button) findViewById(R.id.toolbar_font);
        fontchange_seekbar = (RelativeLayout) findViewById(R.id.fontchange_seekbar);
        fontchange_seekbar.setVisibility(View.GONE);
        font_seekBar = (SeekBar) findViewById(R.id.fontseekBar);
        photo_viewpager = (ViewPager) findViewById(R.id.photo_viewpager);

        // Enabled once a response has built the pages whose values these buttons use.
        toolbar_comment.setEnabled(false);
        toolbarcomments_count.setEnabled(false);
        toolbar_font.setEnabled(false);
        share.setEnabled(false);

        // Only a non-empty extra replaces the text the layout gives the title view.
        if (toolbar_title.length() > 0) {
            backtitle.setText(toolbar_title);
        }
        backtitle.setTypeface(font);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getApplicationContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PhotoAlbumService service = retrofit.create(PhotoAlbumService.class);

        // The Call is built from the link extra; onResponse handles any HTTP response, while
        // onFailure covers a request that never got one.
        CallUtils_Photodetail.enqueueWithRetry(service.getphotoalbumitem(link), new Callback<Photo_album>() {
            @Override
            public void onResponse(@NonNull Call<Photo_album> call, @NonNull Response<Photo_album> response) {
                // The spinner is hidden before either branch, so neither the pages nor the error
                // panel sit under it.
                set_progress_layout.setVisibility(View.GONE);
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();

                Photo_album album = response.body();
                if (response.isSuccessful() && album != null) {
                    if (toolbar_title.isEmpty()) {
                        backtitle.setText(album.gettitle());
                    }
                    toolbar_comment.setEnabled(true);
                    toolbarcomments_count.setEnabled(true);
                    toolbar_font.setEnabled(true);
                    share.setEnabled(true);

                    // entries includes ad entries, and each entry becomes a page; count covers
                    // only the photos.
                    int entries = album.getcontent().size();
                    // A push brings no image count, so the photos among the entries are counted.
                    if (count == 0) {
                        // For example, 7 entries of which 2 have a non-zero getadvt() give count
                        // 5, so there are 7 pages and the photo pages show "n /5".
                        for (int i = 0; i < entries; i++) {
                            if (album.getcontent().get(i).getadvt() == 0) {
                                count++;
                            }
                        }
                    }
                    // The adapter receives the toolbar views it changes per page, plus the link
                    // and count those pages need.
                    photo_viewpager.setAdapter(new PhotoViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), response,
                            entries, photo_viewpager, toolbarcomments_count, fontchange_seekbar, toolbar_comment, toolbar_content,
                            count, toolbar_bookmark, link));
                    photo_viewpager.setCurrentItem(0);
                    // Wired only now, because a slider change resizes only the pages that are
                    // already attached.
                    font_initialise();
                } else {
                    // A non-2xx code or an empty body ends here; unlike onFailure, the toolbar
                    // stays visible and no report is sent.
                    Log.d("PhotoDetail_TAG", "Error code: " + response.code());
                    show_error();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Photo_album> call, @NonNull Throwable t) {
                // Acts only once the last retry is queued, then clears the flag.
                if (pd_f) {
                    set_progress_layout.setVisibility(View.GONE);
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    // The toolbar gives way to the plain header_toolbarb, and scroll flags of 0
                    // keep the app bar from scrolling with content while the error shows.
                    toolbar.setVisibility(View.GONE);
                    header_toolbarb.setVisibility(View.VISIBLE);
                    ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);
                    // Reports the failed link together with the exception's message, which may be
                    // null.
                    new Sendreport().execute(link, t.getMessage());
                    show_error();
                    // pd_f is static and shared by every PhotoDetail, so it is cleared here to
                    // keep a later screen from acting on an earlier retry's flag.
                    pd_f = false;
                }
            }
        });

        // The shown page stored its comment count, link, guid, category and title; with no
        // comments the form opens for a top-level comment (replyid 0).
        toolbar_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar_comment.startAnimation(comment_animation);
                Bundle extras = new Bundle();
                // current_guid is static and set by the page last shown, not read from this
                // screen's response.
                extras.putInt("guid", PhotoAlbum.current_guid);
                extras.putString("categoryname", SharedPreference.get_item("cat", getApplicationContext()));
                extras.putString("title", SharedPreference.get_item("title", getApplicationContext()));
                Intent comments;
                // A stored count above 0 opens the comment list at cmntlink; 0 or less goes
                // straight to the form.
                if (SharedPreference.get_cmntno("cmntno", getApplicationContext()) > 0) {
                    extras.putString("more_comments", SharedPreference.get_item("cmntlink", getApplicationContext()));
                    comments = new Intent(PhotoDetail.this, MoreComments.class);
                } else {
                    extras.putInt("replyid", 0);
                    comments = new Intent(PhotoDetail.this, AnonymousComment.class);
                }
                comments.putExtras(extras);
                startActivity(comments);
            }
        });
        toolbarcomments_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap so the count label gets the same animation and routing as the
                // comment button.
                toolbar_comment.performClick();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.startAnimation(share_animation);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                // The text shared is the sociallink stored by the shown page, so it follows the
                // swipes.
                sendIntent.putExtra(Intent.EXTRA_TEXT, SharedPreference.get_item("sociallink", getApplicationContext()));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share News Via"));
            }
        });

        toolbar_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar_font.startAnimation(font_animation);
                // The same button both opens and closes the slider panel, which starts GONE in
                // onCreate.
                if (fontchange_seekbar.getVisibility() != View.VISIBLE) {
                    fontchange_seekbar.setVisibility(View.VISIBLE);
                } else {
                    fontchange_seekbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The slider uses the same mapping as the other detail screens: a stored size of 18 to 30 sp
     * sits at (size - 18) * 5, and each band of 5 slider steps is 1 sp, so 0 and 1 give 18, 2 to 5
     * give 19 and 56 to 60 give 30. A new size is stored and applied to every page's description.
     */
    private void font_initialise() {
        // Both the track and the thumb are tinted white with SRC_IN.
        font_seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        font_seekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());
        // A stored size outside 18 to 30, including nothing stored yet, leaves the slider at its
        // layout position; a size of 22, for example, puts it at 20.
        if (font_progress >= 18 && font_progress <= 30) {
            font_seekBar.setProgress((font_progress - 18) * 5);
        }
        font_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 12 gives 18 + 16 / 5 = 21, and a stored 21 comes back as
                // (21 - 18) * 5 = 15, which again gives 21, so reopening the screen keeps the
                // size.
                int size = progress <= 1 ? 18 : 18 + (progress + 4) / 5;
                SharedPreference.setDefaults("font_progress", size, getApplicationContext());
                font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());
                // Only PhotoAlbum pages whose description view exists are resized; any other
                // fragment is skipped.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    if (page instanceof PhotoAlbum && ((PhotoAlbum) page).photodetail_description != null) {
                        ((PhotoAlbum) page).photodetail_description.setTextSize(font_progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows the error panel; its image restarts this screen with the same extras.
     */
    private void show_error() {
        net_error_layout.setVisibility(View.VISIBLE);
        net_error_layout.bringToFront();
        nw_error.setVisibility(View.VISIBLE);
        nw_error.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The restart reads count from the intent, not from the field, because the field
                // may hold a recount, and an intent that had no count should be counted again.
                Intent intent = new Intent(PhotoDetail.this, PhotoDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                intent.putExtra("link", link);
                intent.putExtra("count", getIntent().getIntExtra("count", 0));
                intent.putExtra("toolbar_title", toolbar_title);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                // Finishing removes the failed screen, so back does not return to the error panel.
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PhotoAlbum pages have no no-argument constructor, so nothing may be restored; a
        // recreated screen fetches the album again from its intent.
        outState.clear();
    }
}
