/*
 * Opens a full-screen pager over a photo album from the extras a PhotoAlbum page sends. It reads
 * the counts, the position and four lists, then builds a PhotoZoomPagerAdapter that receives the
 * toolbar, title, share and download views, so each page can drive them. Only the share tap and
 * back are wired here, and the link shared is the one fixed at launch. No state is saved: a
 * recreated screen is rebuilt from the same intent.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.PagerAdapter.PhotoZoomPagerAdapter;
import com.fenvedex.dinamalarlite.R;

import java.util.ArrayList;

/**
 * Full-screen pager over a photo album, opened from a PhotoAlbum page. Intent extras are required:
 * total_count, pass_count, position, share, img_list, desc_list, advtlist and poslist. Ad entries
 * become ad pages.
 */
public class PhotoZoom extends AppCompatActivity {

    public ViewPager photozoom_viewpager;
    public Toolbar photozoom_toolbar;
    public Button share, photo_download;
    public TextView title_back;
    public int total_count, pass_count, position;
    public String sharelink;
    public RelativeLayout photozoom;
    public Animation share_animation;
    public LinearLayout back;
    public Window window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_zoom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Black rather than the app's status-bar color, to match the full-screen viewer.
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }

        // These are the same bounce values as in PhotoDetail, so the share tap ends near 1.006 of
        // full size.
        MyBounceInterpolator bounceInterpolator = new MyBounceInterpolator(.2, 10.0);
        share_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        share_animation.setInterpolator(bounceInterpolator);
        photozoom = (RelativeLayout) findViewById(R.id.photozoom);
        back = (LinearLayout) findViewById(R.id.back);
        share = (Button) findViewById(R.id.toolbar_zoomshare);
        photo_download = (Button) findViewById(R.id.toolbar_download);
        photozoom_toolbar = (Toolbar) findViewById(R.id.photozoom_toolbar);
        photozoom_viewpager = (ViewPager) findViewById(R.id.photozoom_pager);
        title_back = (TextView) findViewById(R.id.title);
        Bundle bundle = getIntent().getExtras();
        total_count = bundle.getInt("total_count");
        pass_count = bundle.getInt("pass_count");
        position = bundle.getInt("position");
        // sharelink is read once here, so it does not change when the user swipes to another
        // photo.
        sharelink = bundle.getString("share");
        // The lists are passed to the adapter unchanged; the adapter pairs them and marks which
        // entries are ads.
        ArrayList<String> image_list = bundle.getStringArrayList("img_list");
        ArrayList<String> desc_list = bundle.getStringArrayList("desc_list");
        ArrayList<Integer> advtlist = bundle.getIntegerArrayList("advtlist");
        ArrayList<Integer> poslist = bundle.getIntegerArrayList("poslist");

        // The pages share this toolbar, title, share and download button; pass_count entries
        // become pages, and total_count is the count each page shows.
        PhotoZoomPagerAdapter ph = new PhotoZoomPagerAdapter(getSupportFragmentManager(), total_count, pass_count, photozoom_viewpager,
                image_list, photozoom_toolbar, title_back, desc_list, advtlist, share, poslist, photo_download);
        photozoom_viewpager.setAdapter(ph);
        ph.notifyDataSetChanged();
        // This must come after setAdapter: with no adapter attached the pager has no page to
        // select, so the opening position would be lost.
        photozoom_viewpager.setCurrentItem(position);
        // Keeps up to five pages alive on each side of the shown one, eleven in all, so swiping
        // near the tapped photo reuses pages instead of rebuilding them, at a cost in memory.
        photozoom_viewpager.setOffscreenPageLimit(5);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shares the link of the photo that was tapped, as plain text.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.startAnimation(share_animation);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharelink);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share News Via"));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // Pages are rebuilt from the intent extras, never restored through PhotoZoomAlbum's
        // no-argument constructor.
        outBundle.clear();
    }
}
