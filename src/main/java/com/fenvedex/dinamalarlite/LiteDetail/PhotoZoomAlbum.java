/*
 * Builds one page of a full-screen image pager: each page reads its image URLs, caption, page
 * number, total count and ad flags from its arguments and shows either a zoomable image or a
 * medium-rectangle banner ad. The title text, share and download buttons, toolbar and pager belong
 * to the host screen and are handed in through the constructor, so every page writes into the same
 * widgets and the page that ran last decides what they show. Title and download wiring happen in
 * onCreateView and again in setUserVisibleHint. applyOrientation switches between portrait and
 * landscape layouts whenever the configuration changes.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.SharedPreference;
import com.fenvedex.dinamalarlite.TouchImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The empty constructor leaves the pager, toolbar, title and both buttons null; only the
 * five-argument constructor fills them, and every method below except applyOrientation's image
 * loading reads them.
 */
@SuppressLint("ValidFragment")
public class PhotoZoomAlbum extends Fragment {

    /**
     * content_image is what the page displays and what later pages download; content_image1 is
     * what the listener set up for page 0 downloads. They come from the "img_list" and "img_list1"
     * arguments.
     */
    public String content_image, content_image1, content_shortdesc;
    public TouchImageView photodetail_zoomimage;
    /**
     * pos is shown as the page number and count as the total, so pos 3 with count 7 reads "3/7". A
     * non-zero advt makes this page an ad, while advt1 is read only by load_firsttime.
     */
    public int count, pos, advt, advt1;
    public TextView description;
    /**
     * save is hidden after a portrait download attempt; linearAds receives the ad view on ad
     * pages.
     */
    public RelativeLayout photozoom, save, linearAds;
    public ViewPager photozoom_viewpager;
    public Toolbar photozoom_toolbar;
    public TextView title_back;
    public Vibrator vibrator;
    /**
     * Static, so it is shared by every instance in the process. set_titletext clears it and
     * PhotoAlbum sets it again before each zoom screen opens, so only the first page whose view is
     * created on each opening runs set_titletext from onCreateView.
     */
    public static boolean loadfirsttime = true;
    public Button share, photo_download;

    public PhotoZoomAlbum() {
    }

    @SuppressLint("ValidFragment")
    public PhotoZoomAlbum(ViewPager photozoom_viewpager, Toolbar photozoom_toolbar, TextView title_back, Button share, Button photo_download) {
        this.photozoom_viewpager = photozoom_viewpager;
        this.photozoom_toolbar = photozoom_toolbar;
        this.title_back = title_back;
        this.share = share;
        this.photo_download = photo_download;

    }

    /**
     * Acts only while the pager is on page 0, whichever page runs it, so it reads page 0's advt1.
     * It wires the shared download button for that page and sets the title: "1/count" for several
     * images, the ad label when page 0 is an ad, or the back text for a single image.
     */
    private void load_firsttime() {
        if (photozoom_viewpager.getCurrentItem() == 0) {
            if (advt1 == 0) {

                // The listener is only attached when advt1 is 0, so an ad at page 0 leaves
                // whatever listener an earlier page set.
                photo_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MainActivity.connection is static and is replaced in onCreateView by
                        // each page as it is created.
                        if (MainActivity.connection.connectioncheck()) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int screenWidth = metrics.widthPixels;
                            int screenHeight = metrics.heightPixels;

                            // Downloads are only offered in portrait mode
                            if (screenWidth < screenHeight) {

                                // Page 0 downloads content_image1, whereas pages after the first
                                // download content_image from setUserVisibleHint.
                                Uri image_uri = Uri.parse(content_image1);
                                // The file name has second resolution, so two downloads started
                                // within the same second get the same target name.
                                String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());

                                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                                boolean success = true;
                                // If the folder is missing and mkdirs fails, nothing is enqueued,
                                // yet the save strip is still hidden below.
                                if (!folder.exists()) {
                                    success = folder.mkdirs();
                                }
                                if (success) {
                                    DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    DownloadManager.Request request = new DownloadManager.Request(image_uri);
                                    // The request is limited to mobile or Wi-Fi and refused while
                                    // roaming; DownloadManager then fetches the file in the
                                    // background and saves it under the public "/DMR Lite"
                                    // directory.
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)

                                            .setAllowedOverRoaming(false)
                                            .setTitle("Fenvedex Lite")
                                            .setDescription("Fenvedex")
                                            .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite-" + timeStamp + ".jpg");
                                    downloadManager.enqueue(request);
                                }
                                // This runs in portrait whether or not the download was enqueued;
                                // in landscape a tap does nothing and shows no message.
                                save.setVisibility(View.GONE);

                            }
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
            // With count 5 and advt1 0 the title becomes "1/5" and both buttons are shown; with
            // advt1 non-zero the buttons are hidden.
            if (count > 1) {
                if (advt1 == 0) {
                    title_back.setText("1/" + String.valueOf(count));
                    share.setVisibility(View.VISIBLE);
                    photo_download.setVisibility(View.VISIBLE);
                } else {
                    title_back.setText(getResources().getString(R.string.advertisement));
                    share.setVisibility(View.GONE);
                    photo_download.setVisibility(View.GONE);
                }

            } else {
                // A single image shows the back text and leaves the share and download visibility
                // as it was.
                title_back.setText(getResources().getString(R.string.backtxt));
            }

        }
    }

    /**
     * Uses this page's own advt and pos, unlike load_firsttime. With advt 0, pos 2 and count 4 the
     * title becomes "2/4"; an ad page shows the advertisement label and hides both buttons.
     * Clearing loadfirsttime stops every page created afterwards from calling it.
     */
    private void set_titletext() {
        if (advt == 0) {
            share.setVisibility(View.VISIBLE);
            photo_download.setVisibility(View.VISIBLE);
            if (count > 1) {
                title_back.setText(String.valueOf(pos) + "/" + String.valueOf(count));
            } else {
                title_back.setText(getResources().getString(R.string.backtxt));
            }

        } else {
            title_back.setText(getResources().getString(R.string.advertisement));
            share.setVisibility(View.GONE);
            photo_download.setVisibility(View.GONE);
        }
        loadfirsttime = false;
    }

    /**
     * Set by setUserVisibleHint once the page has a view. While it is false, onCreateView runs
     * load_firsttime.
     */
    public boolean isViewShown = false;

    /**
     * Decides orientation by comparing the display's pixel width and height, not from the
     * Configuration. Portrait shows the toolbar and caption and enables the image; landscape hides
     * both and disables the image. The image is requested again in both branches, with disk
     * caching of all variants so a rotation can be served from cache. A fresh Typeface is built
     * from the asset on every call.
     */
    public void applyOrientation() {

        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.desc_font));


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        if (screenWidth < screenHeight) {

            photozoom_toolbar.setVisibility(View.VISIBLE);
            // SIZE_ORIGINAL decodes the bitmap at full resolution rather than the view's size,
            // which keeps detail when the image is zoomed.
            Glide.with(getContext()).load(content_image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    photodetail_zoomimage.setImageBitmap(resource);
                }
            });
            description.setVisibility(View.VISIBLE);
            description.setText(content_shortdesc);
            description.setTypeface(myTypeface);
            photodetail_zoomimage.setEnabled(true);
        } else {


            photozoom_toolbar.setVisibility(View.GONE);
            Glide.with(getContext()).load(content_image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    photodetail_zoomimage.setImageBitmap(resource);
                }
            });
            description.setVisibility(View.GONE);
            // setEnabled(false) on the TouchImageView is undone only when a later call finds the
            // display in portrait.
            photodetail_zoomimage.setEnabled(false);


        }

    }

    /**
     * This runs only when the host activity handles the configuration change itself; otherwise the
     * activity is re-created and onCreateView runs again instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Not attached to the container; the pager attaches the returned view itself.
        View view = inflater.inflate(R.layout.photo_zoom_album, container, false);

        photozoom = (RelativeLayout) view.findViewById(R.id.photozoom);
        save = (RelativeLayout) view.findViewById(R.id.save_strip);
        photodetail_zoomimage = (TouchImageView) view.findViewById(R.id.photodetail_zoomimage);
        description = (TextView) view.findViewById(R.id.description);
        linearAds = (RelativeLayout) view.findViewById(R.id.linearAds);
        if (getActivity() != null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Each page created replaces the shared checker that both download listeners read.
        MainActivity.connection = new ConnectivityCheck(getContext());
        // Arguments must be set before the fragment is added; with no bundle the reads below
        // throw.
        Bundle bundle = getArguments();
        content_image = bundle.getString("img_list");
        content_image1 = bundle.getString("img_list1");
        content_shortdesc = bundle.getString("desc_list");
        count = bundle.getInt("count");
        pos = bundle.getInt("pos");
        advt = bundle.getInt("advt");
        advt1 = bundle.getInt("advt1");

        if (advt == 0) {
            // Only image pages load the picture here; ad pages keep the image view gone.
            applyOrientation();
        } else {
            photodetail_zoomimage.setVisibility(View.GONE);
            linearAds.setVisibility(View.VISIBLE);

            if (getContext() != null) {
                // The ad view is built in code at medium-rectangle size, with its unit id read
                // from the "adtag" shared preference, and loads with a default request.
                AdView mAdView = new AdView(getContext());
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                mAdView.setAdUnitId(SharedPreference.get_adtag("adtag", getContext()));
                linearAds.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

        }


        // On a first creation isViewShown is still false, so page 0's wiring runs here;
        // load_firsttime does nothing unless the pager is at page 0.
        if (!isViewShown) {
            load_firsttime();
        }

        // Runs after load_firsttime, so while the flag is still set this page's own title and
        // button state replace whatever load_firsttime wrote.
        if (loadfirsttime) {
            set_titletext();
        }
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        View view = getView();

        if (view != null) {

            // When the pager is not at page 0, a non-ad page points the shared download button at
            // its own content_image.
            if (photozoom_viewpager.getCurrentItem() != 0) {
                if (advt == 0) {
                    photo_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MainActivity.connection.connectioncheck()) {
                                DisplayMetrics metrics = new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                int screenWidth = metrics.widthPixels;
                                int screenHeight = metrics.heightPixels;

                                if (screenWidth < screenHeight) {

                                    Uri image_uri = Uri.parse(content_image);
                                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());

                                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                                    boolean success = true;
                                    if (!folder.exists()) {
                                        success = folder.mkdirs();
                                    }
                                    if (success) {
                                        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                        DownloadManager.Request request = new DownloadManager.Request(image_uri);
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)

                                                .setAllowedOverRoaming(false)
                                                .setTitle("Fenvedex Lite")
                                                .setDescription("Fenvedex")
                                                .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite-" + timeStamp + ".jpg");
                                        downloadManager.enqueue(request);
                                    }
                                    save.setVisibility(View.GONE);

                                }
                            } else {
                                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            }

            // Runs first so that, when the pager is at page 0, its wiring happens and is then
            // overwritten by this page's title below.
            load_firsttime();
            if (advt == 0) {
                // Unlike set_titletext, this writes "pos/count" even when count is 1, giving
                // "1/1".
                title_back.setText(String.valueOf(pos) + "/" + String.valueOf(count));
                share.setVisibility(View.VISIBLE);
                photo_download.setVisibility(View.VISIBLE);
            } else {
                title_back.setText(getResources().getString(R.string.advertisement));
                share.setVisibility(View.GONE);
                photo_download.setVisibility(View.GONE);
            }

            // Marks that the page has been shown with a view, so a later onCreateView skips
            // load_firsttime.
            isViewShown = true;
        } else {
            isViewShown = false;
        }
    }
}
