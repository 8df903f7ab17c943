/*
 * Hosts a full-screen image pager for a news item. onCreate reads the total count, start position,
 * share link, image list and caption list from the launching intent, then hands the pager,
 * toolbar, title, download button and both lists to PhotoZoomNewsPagerAdapter. The pager is then
 * moved to the requested page. The share and back buttons stay wired here; sharing sends the link
 * text and not the image.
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

import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.PagerAdapter.PhotoZoomNewsPagerAdapter;
import com.fenvedex.dinamalarlite.R;

import java.util.ArrayList;

public class PhotoZoomNews extends AppCompatActivity {

    public ViewPager photozoom_viewpager;
    public Toolbar photozoom_toolbar;
    public Button share,photo_download;
    public TextView title_back;
    public int total_count, position;
    public String sharelink;
    public RelativeLayout photozoom;
    public Animation share_animation;
    public LinearLayout back;
    public ConnectivityCheck connection;
    public Window window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_zoom);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.black));
        }

        // The interpolator reshapes the zoom_in animation that plays on the share button each time
        // it is tapped.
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
        // The intent must carry extras; with none, getExtras returns null and the reads below
        // throw. Missing int keys read as 0, so without "position" the pager opens on the first
        // page.
        Bundle bundle = getIntent().getExtras();
        total_count = bundle.getInt("total_count");
        position = bundle.getInt("position");
        sharelink = bundle.getString("share");
        ArrayList<String> image_list = getIntent().getExtras()
                .getStringArrayList("img_list");
        ArrayList<String> desc_list = getIntent().getExtras()
                .getStringArrayList("desc_list");

        // The adapter receives the shared toolbar, title and download button but not the share
        // button, whose listener is set only in this method.
        PhotoZoomNewsPagerAdapter ph = new PhotoZoomNewsPagerAdapter(getSupportFragmentManager(), total_count, photozoom_viewpager, image_list, photozoom_toolbar, title_back, desc_list,photo_download);
        photozoom_viewpager.setAdapter(ph);
        // setCurrentItem comes after setAdapter because the pager has no pages to move to before
        // an adapter is set; ViewPager clamps an out-of-range position to the last page.
        ph.notifyDataSetChanged();
        photozoom_viewpager.setCurrentItem(position);
        // Keeps up to five pages on each side of the current one alive, so their fragments keep
        // their views while the user swipes nearby.
        photozoom_viewpager.setOffscreenPageLimit(5);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar's back area through onBackPressed, so it behaves like the
                // system back key.
                onBackPressed();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.startAnimation(share_animation);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                // The shared text is only the "share" extra; if that extra is absent, the share
                // text is null.
                String shareBody = sharelink;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share News Via"));
            }
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // Clearing what super saved means fragments and the pager position are not restored. A
        // recreated activity rebuilds from its intent extras, and no PhotoZoomNewsAlbum, which has
        // no no-argument constructor, is re-created.
        outBundle.clear();
    }
}
