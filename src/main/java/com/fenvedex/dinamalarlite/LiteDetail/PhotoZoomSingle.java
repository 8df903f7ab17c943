/*
 * Full-screen activity that shows one image from its intent extras in a zoomable view, with a back
 * button, a share button that sends a link as plain text, and a download button. onCreate binds
 * the views and reads the "image" and "share" extras before calling applyOrientation, which needs
 * both the views and the image URL. applyOrientation reloads the image and shows the toolbar only
 * in portrait, and onConfigurationChanged repeats this when the activity handles a rotation
 * itself. Downloads go through the system DownloadManager into a public external folder after a
 * connectivity check.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MyBounceInterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.TouchImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoZoomSingle extends AppCompatActivity {


    public TouchImageView photodetail_zoomimage;
    public Vibrator vibrator;
    public Button photo_download, share;
    public LinearLayout back;
    public String image, sharelink;
    public ConnectivityCheck connection;
    public RelativeLayout photozoom, save;
    public Toolbar photozoom_toolbar;
    public Animation share_animation;
    /**
     * Set only on Lollipop and later, where the status bar is painted black.
     */
    public Window window;

    /**
     * Portrait is chosen when the pixel width is strictly below the height, so a square screen
     * takes the landscape branch. Both branches load the image at full size, but only portrait
     * binds the download button, and that listener stays attached after a later switch to
     * landscape.
     */
    public void applyOrientation() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthinpx = metrics.widthPixels;
        int heightinpx = metrics.heightPixels;
        if (widthinpx < heightinpx) {
            photozoom_toolbar.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimion) {
                            photodetail_zoomimage.setImageBitmap(resource);

                        }
                    });
            photo_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (connection.connectioncheck()) {
                        // Locale.ENGLISH keeps the timestamp digits ASCII, giving names like
                        // DmrLite-<yyyy-MM-dd-HH-mm-ss>.jpg that differ from second to second.
                        String mydate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
                        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                        // Enqueues only if the folder exists or can be created; either way the
                        // save strip is hidden afterwards.
                        if (direct.exists() || direct.mkdirs()) {
                            DownloadManager mManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri downloadUri = Uri.parse(image);
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                            // Allows Wi-Fi or mobile data but not roaming, and saves into the
                            // public external directory of the same name.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(false)
                                    .setTitle("Fenvedex Lite")
                                    .setDescription("Fenvedex")
                                    .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite" + "-" + mydate + ".jpg");
                            mManager.enqueue(request);
                        }
                        save.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            photozoom_toolbar.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimion) {
                            photodetail_zoomimage.setImageBitmap(resource);

                        }
                    });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns the layout switch so the toolbar and image match the new orientation without
        // recreating the activity.
        applyOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing after super discards whatever the framework and views saved, so a recreated
        // activity rebuilds itself from the intent extras alone.
        savedInstanceState.clear();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photozoomsingle);

        // Colouring the status bar needs API 21; on older versions the window is left as it is and
        // the window field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }

        //Animation
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 10);
        // The zoom-in animation uses the bounce interpolator built above and is replayed on the
        // share button on each tap.
        share_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        share_animation.setInterpolator(interpolator);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        photodetail_zoomimage = findViewById(R.id.photodetail_zoomimage);
        photozoom = findViewById(R.id.photozoomsingle);
        save = findViewById(R.id.save_strip);
        back = findViewById(R.id.back);
        share = findViewById(R.id.toolbar_zoomshare);
        photo_download = findViewById(R.id.toolbar_download);
        connection = new ConnectivityCheck(getApplicationContext());
        photozoom_toolbar = findViewById(R.id.photozoom_toolbar);

        // The extras must carry "image", the URL shown and downloaded, and "share", the text sent
        // by the share button; applyOrientation below reads image, so these reads must come first.
        Bundle bundle = getIntent().getExtras();
        image = bundle.getString("image");
        sharelink = bundle.getString("share");

        applyOrientation();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen the same way as the system back key.
                onBackPressed();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share.startAnimation(share_animation);

                // Shares only sharelink as plain text with a fixed subject, and the chooser lets
                // the user pick the target app on each tap.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fenvedex Lite App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharelink);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share News Via"));
            }
        });

    }
}
