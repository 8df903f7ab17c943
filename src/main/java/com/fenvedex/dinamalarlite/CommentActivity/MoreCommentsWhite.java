/*
 * Shows the full comment list for one item, using white layouts and drawables and opening
 * AnonymousCommentWhite. onCreate reads the request argument, guid, category and title from the
 * launching intent, starts a spinner and hands one Retrofit call to
 * CallUtils_MoreCommentsWhite.enqueueWithRetry. A successful response with a body is rendered row
 * by row into comments_linear, with a reply or top-level layout for each item. A non-successful
 * response or a null body shows the tap-to-retry error screen directly. A call failure shows the
 * same screen only while the static flag morecom_fw is true, and also sends a report and pins the
 * toolbar.
 */
package com.fenvedex.dinamalarlite.CommentActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.Model.Comments;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_MoreCommentsWhite;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.CommentService;
import com.fenvedex.dinamalarlite.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MoreCommentsWhite extends AppCompatActivity {

    public Toolbar header_toolbar;
    public AppBarLayout appbar;
    public Window window;
    public Button add_com;
    public RelativeLayout net_error_layout;
    public ImageView nw_error;
    public ImageView set_progress;
    public Animation loading_anim;
    public ScrollView scroll;
    public LinearLayout back;
    /**
     * Static, so it is shared by every instance of this activity. The failure callback changes the
     * UI only while it is true and clears it afterwards. This class only reads and clears it and
     * never sets it true.
     */
    public static Boolean morecom_fw = false;
    Animation addComAnim;
    /**
     * replyAnim is one instance shared by the reply buttons of every rendered row.
     */
    Animation replyAnim;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_comments_white);
        // getExtras returns null when the intent carries no extras, so every caller must supply
        // them. A missing "guid" reads as 0.
        Bundle extras = getIntent().getExtras();
        final String more_comments = extras.getString("more_comments");
        final int guid = extras.getInt("guid");
        final String categoryname = extras.getString("categoryname");
        final String title = extras.getString("title");

        // Status bar colouring needs API 21. Translucent status is cleared and system-bar
        // backgrounds enabled because setStatusBarColor has no effect without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }

        appbar = (AppBarLayout) findViewById(R.id.appbar);
        header_toolbar = (Toolbar) findViewById(R.id.header_toolbar);
        header_toolbar.setVisibility(View.VISIBLE);
        net_error_layout = (RelativeLayout) findViewById(R.id.net_error_layout);
        nw_error = (ImageView) findViewById(R.id.nw_error);
        add_com = (Button) findViewById(R.id.add_com);

        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);

        //zoom in animation
        MyBounceInterpolator bounceInterpolator = new MyBounceInterpolator(0.2, 10);
        // One bounceInterpolator object drives both zoom animations.
        replyAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        replyAnim.setInterpolator(bounceInterpolator);

        addComAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        addComAnim.setInterpolator(bounceInterpolator);

        set_progress = (ImageView) findViewById(R.id.set_progress);
        // The spinner keeps running until a callback hides it and clears its animation.
        set_progress.setVisibility(View.VISIBLE);
        set_progress.startAnimation(loading_anim);

        scroll = (ScrollView) findViewById(R.id.scrollView);
        back = (LinearLayout) findViewById(R.id.back);
        // Loaded once and captured by the callback, so all comment rows share one Typeface.
        final Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), getResources().getString(R.string.desc_font));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The base URL comes from the root string resource. more_comments is passed straight to
        // getcommentitem as the request argument.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getApplicationContext().getResources().getString(R.string.root)).addConverterFactory(GsonConverterFactory.create()).build();
        CommentService service = retrofit.create(CommentService.class);
        Call<Comments> call = service.getcommentitem(more_comments);
        // The call goes through CallUtils_MoreCommentsWhite.enqueueWithRetry with this callback,
        // which renders the list or one of two error paths.
        CallUtils_MoreCommentsWhite.enqueueWithRetry(call, new Callback<Comments>() {
            @Override
            public void onFailure(@NonNull Call<Comments> call, @NonNull Throwable t) {
                // While the flag is false, a failure does nothing here: the spinner keeps running
                // and no error screen appears.
                if (morecom_fw) {
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    //send the error report
                    Sendreport error = new Sendreport();
                    // Reports the request argument together with the throwable's message.
                    error.execute(new String[]{more_comments, t.getMessage()});
                    //App Bar Scroll Disabled If Any Error
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) header_toolbar.getLayoutParams();
                    //clear the scroll flags
                    params.setScrollFlags(0);

                    // The scroll flags were cleared just above so the toolbar stays fixed under
                    // the error layout. That cast needs the toolbar's parent to be an
                    // AppBarLayout.
                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    // Tapping the error icon starts this activity again with the same four extras
                    // and finishes the current one, so the request reruns from a fresh onCreate.
                    // NEW_TASK with TASK_ON_HOME makes back from the new task return to the home
                    // screen.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //to open the same activity even if the activity is open
                            Intent intent = new Intent(MoreCommentsWhite.this, MoreCommentsWhite.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("more_comments", more_comments);
                            intent.putExtra("guid", guid);
                            intent.putExtra("categoryname", categoryname);
                            intent.putExtra("title", title);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    });
                    // Cleared so that later failure callbacks are ignored until the flag is set
                    // true again.
                    morecom_fw = false;
                }
            }

            @Override
            public void onResponse(@NonNull Call<Comments> call, @NonNull Response<Comments> response) {
                // The spinner is stopped before branching, so both the success and error branches
                // end with it hidden.
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();

                LinearLayout comments_linear = (LinearLayout) findViewById(R.id.comments_linear);
                RelativeLayout container;
                // The list container becomes visible before the response is checked. On an error
                // response it stays visible but empty, and the error layout is brought in front of
                // it.
                comments_linear.setVisibility(View.VISIBLE);
                View comment;
                TextView com_name = null, coments_dec = null, com_date = null;
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // The body is read once and reused for every item below.
                Comments androidResponse = response.body();
                // Both an HTTP success status and a non-null body are required. A 404 response, or
                // a 2xx response whose body is null, goes to the else branch.
                if (response.isSuccessful() && androidResponse != null) {
                    int array_size = androidResponse.getitem().size();
                    for (int i = 0; i < array_size; i++) {
                        // Items render in response order: a replyid above 0 means a reply,
                        // anything else a top-level comment. Example with replyids [0, 5, 7, 0]: a
                        // top-level row with comments_white_sharp, a reply row with
                        // comments_white_rec, a reply row with its layout's default background
                        // (the next item is top-level), and a top-level row with its default
                        // background (last item).
                        if (androidResponse.getitem().get(i).getreplyid() > 0) {
                            comment = inflater.inflate(R.layout.reply_comments_white, null);
                            //Just have a check if next item is reply then make it sharp
                            if (i + 1 < array_size && androidResponse.getitem().get(i + 1).getreplyid() > 0) {
                                container = (RelativeLayout) comment.findViewById(R.id.container);
                                // setBackgroundResource can replace a view's padding with the new
                                // drawable's padding. The four values are saved here and restored
                                // right after the background changes.
                                int old_left = container.getPaddingLeft();
                                int old_top = container.getPaddingTop();
                                int old_right = container.getPaddingRight();
                                int old_bottom = container.getPaddingBottom();
                                container.setBackgroundResource(R.drawable.comments_white_rec);
                                container.setPadding(old_left, old_top, old_right, old_bottom);
                            }
                        } else {
                            comment = inflater.inflate(R.layout.comments_white, null);
                            //Just have a check if next item is reply then make it sharp
                            if (i + 1 < array_size && androidResponse.getitem().get(i + 1).getreplyid() > 0) {
                                container = (RelativeLayout) comment.findViewById(R.id.container);
                                int old_left = container.getPaddingLeft();
                                int old_top = container.getPaddingTop();
                                int old_right = container.getPaddingRight();
                                int old_bottom = container.getPaddingBottom();
                                container.setBackgroundResource(R.drawable.comments_white_sharp);
                                container.setPadding(old_left, old_top, old_right, old_bottom);
                            }
                            // Captured per iteration, so each reply button sends the guid of its
                            // own comment rather than that of the last item.
                            final int reply_guid = androidResponse.getitem().get(i).getguid();
                            final Button reply_icon = (Button) comment.findViewById(R.id.reply_icon);
                            //if the reply icon is clicked in normal mode
                            reply_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reply_icon.startAnimation(replyAnim);
                                    Bundle pass = new Bundle();
                                    pass.putInt("guid", guid);
                                    // guid stays the item's guid, while replyid carries the
                                    // comment being answered.
                                    pass.putInt("replyid", reply_guid);//Here Reply id is works as a id for reply target comment.
                                    pass.putString("categoryname", categoryname);
                                    pass.putString("title", title);
                                    Intent intent = new Intent(MoreCommentsWhite.this, AnonymousCommentWhite.class);
                                    intent.putExtras(pass);
                                    startActivity(intent);
                                }
                            });
                        }
                        // Both white row layouts must contain com_name, com_date and coments_dec,
                        // because these lookups run for every item.
                        comment.setVisibility(View.VISIBLE);
                        com_name = (TextView) comment.findViewById(R.id.com_name);
                        com_date = (TextView) comment.findViewById(R.id.com_date);
                        coments_dec = (TextView) comment.findViewById(R.id.coments_dec);

                        com_name.setText(androidResponse.getitem().get(i).getTitle());
                        com_name.setTypeface(tf);
                        com_date.setText(androidResponse.getitem().get(i).getPubDate());
                        coments_dec.setText(androidResponse.getitem().get(i).getdescription());
                        coments_dec.setTypeface(tf);
                        // The description size follows the stored font_progress preference, read
                        // once for each row.
                        coments_dec.setTextSize(SharedPreference.getDefaults("font_progress", getApplicationContext()));

                        // Rows are appended in loop order, so the on-screen order matches the
                        // response.
                        comments_linear.addView(comment);
                    }
                } else {
                    // This path does not check morecom_fw, send a report or change the toolbar's
                    // scroll flags. It logs the HTTP status, for example "Error code: 404", and
                    // shows the retry screen.
                    Log.d("MoreCommentsWhite_TAG", "Error code: " + response.code());
                    net_error_layout.setVisibility(View.VISIBLE);
                    net_error_layout.bringToFront();
                    nw_error.setVisibility(View.VISIBLE);
                    // Builds the same restart intent as the failure path, so a tap reruns the
                    // request in a fresh instance with the same extras.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //to open the same activity even if the activity is open
                            Intent intent = new Intent(MoreCommentsWhite.this, MoreCommentsWhite.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                            intent.putExtra("more_comments", more_comments);
                            intent.putExtra("guid", guid);
                            intent.putExtra("categoryname", categoryname);
                            intent.putExtra("title", title);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }

        });


        //add new comment
        add_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_com.startAnimation(addComAnim);
                Bundle pass = new Bundle();
                pass.putInt("guid", guid);
                // replyid 0 is what the render loop treats as top-level, so this opens
                // AnonymousCommentWhite for a new comment on the item rather than a reply.
                pass.putInt("replyid", 0);
                pass.putString("categoryname", categoryname);
                pass.putString("title", title);
                Intent intent = new Intent(MoreCommentsWhite.this, AnonymousCommentWhite.class);
                intent.putExtras(pass);
                // Opened without a transition animation, unlike the intents from the reply
                // buttons.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }
}
