/*
 * Shows one bookmarked photo item whose title, image address, description, share link, comments
 * link, comment count and id all arrive as extras on the launching intent. onCreate does all the
 * work: it styles the window, loads fonts and animations, binds views, fills them from the extras,
 * and wires every toolbar button. The bookmark state comes from whether a row with this id exists
 * in the shared MainActivity.db_photo table, and removing a bookmark deletes that row. The
 * description's text size is kept in SharedPreference under "font_progress" and is converted both
 * ways between that size and the seek bar position.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.BookmarkActivity;
import com.fenvedex.dinamalarlite.CommentActivity.AnonymousComment;
import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.SharedPreference;

public class Photo_bookmark_Detail extends AppCompatActivity {

    public ImageView photodetail_image;
    public TextView photodetail_description;
    public ImageView nw_error;
    public Button toolbar_bookmark;
    public Button toolbar_comment;
    public Button share;
    public LinearLayout back;
    public Window window;
    public TextView toolbarcomments_count;
    public Button toolbar_font;
    private RelativeLayout fontchange_seekbar;
    public RelativeLayout net_error_layout;
    public SeekBar font_seekBar;
    public TextView photo_title, title;
    public RelativeLayout set_progress_layout;
    public ImageView set_progress;
    public Animation loading_anim, comment_animation, commentbox_animation, font_animation, share_animation;
    /**
     * 1 while a row for this id is in dinamalarlite_phototable, 0 otherwise; the bookmark click
     * handler reads it to decide whether to remove anything.
     */
    public int bookmarkenabled = 0;
    /**
     * id falls back to 0 when the intent has no "id" extra; actual_progress is the seek bar
     * position derived from the saved text size.
     */
    public int id, actual_progress;
    public String categoryname, social_link, comments_link, content_image, content_title, content_shortdesc;
    /**
     * font_progress holds the text size itself (18 to 30 from the seek bar), not the bar position,
     * and is passed straight to setTextSize, which takes sp units.
     */
    public int comments_count, font_progress;


    /**
     * Concatenates the table, column and value into raw SQL, runs it on the shared photo database,
     * and reports whether at least one row matched.
     */
    private boolean CheckIsDataAlreadyInDBorNot(String TableName,
                                                String dbfield, int fieldValue) {
        String Query = "Select * from " + TableName + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = MainActivity.db_photo.rawQuery(Query, null);
        // The cursor is closed on both the empty and the non-empty path before returning, so no
        // query leaves an open cursor behind.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes this activity; the custom back
        // layout below routes through here too.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photodetail_bookmark_layout);


        // From Lollipop on, the translucent status flag must be cleared and system bar backgrounds
        // enabled, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }


        // Both typefaces are built from asset paths held in string resources: the title font for
        // the two headings and the description font for the body text.
        Typeface custom_font_volvovibes = Typeface.createFromAsset(getApplicationContext() .getAssets(), getResources().getString(R.string.title_font));
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext() .getAssets(), getResources().getString(R.string.desc_font));
        //animations
        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        // The loading animation gets a fixed one-second duration and its own interpolator; the
        // three button animations below share one bounce interpolator instance.
        loading_anim.setDuration(1000);
        Progressinterpolator progressinterpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(progressinterpolator);

        comment_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        MyBounceInterpolator myBounceInterpolator = new MyBounceInterpolator(0.2, 10);
        comment_animation.setInterpolator(myBounceInterpolator);
        commentbox_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.comment_zoom_in);
        commentbox_animation.setInterpolator(myBounceInterpolator);
        font_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.comment_zoom_in);
        font_animation.setInterpolator(myBounceInterpolator);
        share_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        share_animation.setInterpolator(myBounceInterpolator);


        photodetail_image = (ImageView) findViewById(R.id.photodetail_image);
        photodetail_description = (TextView) findViewById(R.id.photodetail_description);
        toolbar_comment = (Button) findViewById(R.id.toolbar_comment);
        toolbar_bookmark = (Button) findViewById(R.id.toolbar_bookmark);
        toolbarcomments_count = (TextView) findViewById(R.id.toolbarcomments_count);
        back = (LinearLayout) findViewById(R.id.back);
        share = (Button) findViewById(R.id.toolbar_share);
        toolbar_font = (Button) findViewById(R.id.toolbar_font);
        photo_title = (TextView) findViewById(R.id.photo_title);
        title = (TextView) findViewById(R.id.title);
        font_seekBar = (SeekBar) findViewById(R.id.fontseekBar);
        fontchange_seekbar = (RelativeLayout) findViewById(R.id.fontchange_seekbar);
        // The font seek bar starts hidden and is shown only by the font button; touching the photo
        // hides it again.
        fontchange_seekbar.setVisibility(View.GONE);


        Intent intent = getIntent();
        // Numeric extras default to 0 when absent, so a missing comment count behaves like an item
        // with no comments; string extras are null when absent.
        id = intent.getIntExtra("id", 0);
        social_link = intent.getStringExtra("social_link");
        content_title = intent.getStringExtra("title");
        content_image = intent.getStringExtra("contentImage");
        content_shortdesc = intent.getStringExtra("desc");
        comments_link = intent.getStringExtra("CommentsLink");
        comments_count = intent.getIntExtra("comments_count",0);

        photo_title.setText(content_title);
        photo_title.setTypeface(custom_font_volvovibes);
        title.setText("போட்டோ");
        title.setTypeface(custom_font_volvovibes);
        photodetail_description.setText(content_shortdesc);
        photodetail_description.setTypeface(custom_font);

        // Applies the saved text size before the seek bar listener exists, so the description
        // opens at the size chosen last time.
        font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());
        photodetail_description.setTextSize(font_progress);
        // Image Loading
        Glide.with(getApplicationContext())
                .load(content_image)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_image_large_dark)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // Glide loads the full-size bitmap asynchronously into this target, and
                        // the image view is filled only when the bitmap is ready.
                        photodetail_image.setImageBitmap(resource);
                    }
                });
        //Back Button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // A positive count shows the number beside a comments icon; zero shows a blank label and a
        // write-comment icon, matching which screen the button opens.
        if (comments_count >0){
            toolbarcomments_count.setText(String.valueOf(comments_count));
            toolbar_comment.setBackgroundResource(R.drawable.comments_whiteicon);
        }  else {
            toolbarcomments_count.setText(" ");
            toolbar_comment.setBackgroundResource(R.drawable.write_comments);
        }
        toolbar_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar_comment.startAnimation(comment_animation);
                Bundle extras;
                Intent intent;
                // With no comments the user goes straight to AnonymousComment with reply id 0;
                // otherwise MoreComments receives the comments link to list the existing ones.
                // Both get the item id as "guid" and the title under both "categoryname" and
                // "title".
                if (comments_count == 0) {
                    //Call Anonymous Comment class
                    extras = new Bundle();
                    extras.putInt("guid", id);
                    extras.putInt("replyid", 0);
                    extras.putString("categoryname", content_title);
                    extras.putString("title", String.valueOf(content_title));
                    intent = new Intent(Photo_bookmark_Detail.this, AnonymousComment.class);
                } else {
                    //call More Comment Class
                    extras = new Bundle();
                    extras.putString("more_comments", comments_link);
                    extras.putInt("guid", id);
                    extras.putString("categoryname", content_title);
                    extras.putString("title", String.valueOf(content_title));
                    intent = new Intent(Photo_bookmark_Detail.this, MoreComments.class);
                }
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        toolbarcomments_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the count label replays the comment button's click, so both views follow
                // the same zero-or-more branching.
                toolbar_comment.performClick();
            }
        });

        //share
        //Share the content
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.startAnimation(share_animation);
                Intent intent = new Intent();
                // Sends the social link as plain text through the system chooser; the subject
                // extra is a fixed string.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                intent.putExtra(Intent.EXTRA_TEXT, social_link);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share News Via"));
            }
        });


        //Font Change Click
        toolbar_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar_font.startAnimation(font_animation);
                // Each tap flips the seek bar panel between visible and gone.
                if (fontchange_seekbar.getVisibility() != View.VISIBLE) {
                    fontchange_seekbar.setVisibility(View.VISIBLE);
                } else {
                    fontchange_seekbar.setVisibility(View.GONE);
                }
            }
        });
        //bookmark

        if (CheckIsDataAlreadyInDBorNot("dinamalarlite_phototable", "id", id)) {
            // The bookmark icon and flag are set from the database before the click handler is
            // attached, so the first tap sees the correct state.
            toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
            bookmarkenabled = 1;
        } else {
            toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
            bookmarkenabled = 0;
        }


        toolbar_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an existing bookmark is acted on: the icon switches to the border version
                // and the flag drops to 0; when the flag is already 0 the tap does nothing.
                if (bookmarkenabled == 1) {
                    toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
                    bookmarkenabled = 0;
                    // When the bookmark tab marked this screen as opened from it (bookmark_page ==
                    // 1), the bookmark list is relaunched with CLEAR_TOP and NEW_TASK so it no
                    // longer shows the removed item, and the marker is reset to 0. The toast shows
                    // only on this path, while the row below is deleted on both.
                    if (Bookmark_tab.bookmark_page ==1){
                        Intent intent = new Intent(Photo_bookmark_Detail.this, BookmarkActivity.class);
                        intent.putExtra("layout",1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Bookmark_tab.bookmark_page =0;
                        Toast.makeText(Photo_bookmark_Detail.this, "Bookmark removed", Toast.LENGTH_SHORT).show();
                    }
                    //db_bookmark_removed
                    MainActivity.db_photo.delete("dinamalarlite_phototable", "id=" + id, null);
                }
            }
        });

        // Reads the table again and re-applies the icon and flag, giving the same result as the
        // earlier check because nothing between them writes the table.
        if (CheckIsDataAlreadyInDBorNot("dinamalarlite_phototable", "id", id)) {
            toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_filled);
            bookmarkenabled = 1;
        } else {
            toolbar_bookmark.setBackgroundResource(R.drawable.bookmark_border);
            bookmarkenabled = 0;
        }


        font_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Maps the bar position onto one text size per band of five: 0 to 1 gives 18, 2 to
                // 5 gives 19, 6 to 10 gives 20, up to 56 to 60 giving 30. For example, progress 22
                // falls in 21 to 25 and yields 23. A position above 60 matches no band and leaves
                // size at 0.
                int size = 0;
                if (progress <= 1) {
                    size = 18;
                } else if (progress > 1 && progress <= 5) {
                    size = 19;
                } else if (progress > 5 && progress <= 10) {
                    size = 20;
                } else if (progress > 10 && progress <= 15) {
                    size = 21;
                } else if (progress > 15 && progress <= 20) {
                    size = 22;
                } else if (progress > 20 && progress <= 25) {
                    size = 23;
                } else if (progress > 25 && progress <= 30) {
                    size = 24;
                } else if (progress > 30 && progress <= 35) {
                    size = 25;
                } else if (progress > 35 && progress <= 40) {
                    size = 26;
                } else if (progress > 40 && progress <= 45) {
                    size = 27;
                } else if (progress > 45 && progress <= 50) {
                    size = 28;
                } else if (progress > 50 && progress <= 55) {
                    size = 29;
                } else if (progress > 55 && progress <= 60) {
                    size = 30;
                }
                // The size is saved first and read back, so the field, the preference and the
                // displayed text always hold the same value.
                SharedPreference.setDefaults("font_progress", size, getApplicationContext());
                font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());
                photodetail_description.setTextSize(font_progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Tints both the track and the thumb white with SRC_IN, which keeps each drawable's shape
        // but replaces its colour.
        font_seekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        font_seekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        font_progress = SharedPreference.getDefaults("font_progress", getApplicationContext());

        // Inverts the mapping above by taking each size to the top of its band: 18 to 0, 19 to 5,
        // and so on up to 30 to 60. For example, 22 gives 20, and 20 maps back to 22 in the
        // listener, so a round trip keeps the size. A stored value outside 18 to 30 leaves
        // actual_progress at its previous value.
        if (font_progress == 18) {
            actual_progress = 0;
        } else if (font_progress == 19) {
            actual_progress = 5;
        } else if (font_progress == 20) {
            actual_progress = 10;
        } else if (font_progress == 21) {
            actual_progress = 15;
        } else if (font_progress == 22) {
            actual_progress = 20;
        } else if (font_progress == 23) {
            actual_progress = 25;
        } else if (font_progress == 24) {
            actual_progress = 30;
        } else if (font_progress == 25) {
            actual_progress = 35;
        } else if (font_progress == 26) {
            actual_progress = 40;
        } else if (font_progress == 27) {
            actual_progress = 45;
        } else if (font_progress == 28) {
            actual_progress = 50;
        } else if (font_progress == 29) {
            actual_progress = 55;
        } else if (font_progress == 30) {
            actual_progress = 60;
        }
        // The listener is already attached, so if this changes the bar's position it also saves
        // and re-applies the same size.
        font_seekBar.setProgress(actual_progress);
        // for fullview Images
        photodetail_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-view screen receives the image address and the share link under the
                // keys "image" and "share".
                Bundle bundle2 = new Bundle();
                bundle2.putString("image", content_image);
                bundle2.putString("share", social_link);
                Intent intent2 = new Intent(Photo_bookmark_Detail.this, PhotoZoomSingle.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }
        });

        photodetail_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the photo first dismisses an open font panel.
                if (fontchange_seekbar.getVisibility() == View.VISIBLE) {
                    fontchange_seekbar.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so the click listener above still
                // opens the full-size view.
                return false;
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears everything the superclass put into the bundle, so a recreated activity rebuilds
        // its views only from the intent extras and the stored preferences.
        outState.clear();
    }
}
