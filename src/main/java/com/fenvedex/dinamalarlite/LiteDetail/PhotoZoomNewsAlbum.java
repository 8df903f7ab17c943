/*
 * Shows one page of a photo album as a zoomable image with its caption, and points the host's
 * shared download button and title counter at whichever page is visible. The host passes its
 * pager, toolbar, title view and download button into the constructor, and passes the page's image
 * URLs, caption, page count and index as arguments. onCreateView reads those arguments and calls
 * applyOrientation, which loads the image with Glide and switches between a portrait layout with
 * caption and long-press save and a bare landscape one. setUserVisibleHint and load_firsttime then
 * rebind the shared button, because every page writes its own listener onto the same Button
 * object, so the last page to run that code decides what a tap downloads.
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
import com.fenvedex.dinamalarlite.TouchImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lint warning about a constructor with parameters is suppressed because the host hands in its
 * pager, toolbar, title view and download button here, and every page then writes to them.
 */
@SuppressLint("ValidFragment")
public class PhotoZoomNewsAlbum extends Fragment {


    /**
     * Shared with the host; its click listener is replaced by whichever page last ran
     * setUserVisibleHint, or load_firsttime while the pager is on item 0.
     */
    public Button photo_download;
    public TouchImageView photodetail_zoomimage;
    public RelativeLayout photozoom;
    public TextView description, title_back;
    /**
     * content_image drives the displayed bitmap, the long-press save and downloads from pager
     * items after the first; content_image1 is used only by the download bound for pager item 0.
     */
    public String content_image, content_image1, content_shortdesc;
    public Vibrator vibrator;
    public ViewPager photozoom_viewpager;
    public RelativeLayout save;
    public Toolbar photozoom_toolbar;
    /**
     * Set true once setUserVisibleHint has run with a created view, so onCreateView skips its own
     * load_firsttime call; it is reset to false when the hint arrives before the view exists.
     */
    public boolean isViewShown = false;
    /**
     * count is the album size shown after the slash in the title; position is this page's
     * zero-based index, shown as position + 1.
     */
    public int count, position;


    public PhotoZoomNewsAlbum(ViewPager photozoom_viewpager, Toolbar photozoom_toolbar, TextView title_back, Button photo_download) {
        this.photozoom_viewpager = photozoom_viewpager;
        this.photozoom_toolbar = photozoom_toolbar;
        this.title_back = title_back;
        this.photo_download = photo_download;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.photo_zoom_album, container, false);

        photozoom = rootView.findViewById(R.id.photozoom);
        save = rootView.findViewById(R.id.save_strip);
        photodetail_zoomimage = rootView.findViewById(R.id.photodetail_zoomimage);
        description = rootView.findViewById(R.id.description);

        if (getActivity() != null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Replaces the shared static checker that every download handler in this class reads, so
        // that it uses this fragment's context.
        MainActivity.connection = new ConnectivityCheck(getContext());

        // The arguments bundle must be set before the view is created, because every value read
        // here feeds the title, image or caption.
        Bundle bundle = this.getArguments();
        content_image = bundle.getString("img_list");
        content_image1 = bundle.getString("img_list1");
        content_shortdesc = bundle.getString("desc_list");
        count = bundle.getInt("count");
        position = bundle.getInt("position");

        // Uses the pager's current item rather than position, so item 2 of count 5 shows "3/5";
        // setUserVisibleHint later overwrites it with this page's own position.
        title_back.setText(photozoom_viewpager.getCurrentItem() + 1 + "/" + count);

        // This reads content_image and content_shortdesc, so it must run after the arguments are
        // read.
        applyOrientation();

        // Runs only when setUserVisibleHint has not already done the setup; load_firsttime itself
        // does nothing unless the pager is on item 0.
        if (!isViewShown) {
            load_firsttime();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView; with no view yet, only the flag is cleared, so
        // onCreateView performs the first-page setup instead.
        if (this.getView() != null) {
            // Off the first item, the shared download button is rebound to this page's
            // content_image. Item 0 is bound in load_firsttime with content_image1 instead.
            if (photozoom_viewpager.getCurrentItem() != 0) {


                photo_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Downloads start only in portrait, judged by pixel width below height; in
                        // landscape a tap does nothing while online.
                        if (MainActivity.connection.connectioncheck()) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int widthinpx = metrics.widthPixels;
                            int heightinpx = metrics.heightPixels;
                            if (widthinpx < heightinpx) {
                                Uri downloadUri = Uri.parse(content_image);
                                // Locale.ENGLISH keeps the timestamp in ASCII digits whatever the
                                // device language, so file names take the form
                                // DmrLite-<yyyy-MM-dd-HH-mm-ss>.jpg and differ from second to
                                // second.
                                String mydate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
                                File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                                // The request is enqueued only if the folder exists or can be
                                // made; the save strip is hidden either way.
                                if (direct.exists() || direct.mkdirs()) {
                                    DownloadManager mManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                                    // Wi-Fi or mobile data may carry the download, but not while
                                    // roaming, and the file lands in the public external folder of
                                    // the same name.
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                            .setAllowedOverRoaming(false)
                                            .setTitle("Fenvedex Lite")
                                            .setDescription("Fenvedex")
                                            .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite" + "-" + mydate + ".jpg");
                                    mManager.enqueue(request);
                                }
                                save.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
            // Called on every visible hint, but it acts only when the pager is on item 0, where it
            // rebinds the button to content_image1.
            load_firsttime();
            // For example, position 0 with count 4 gives "1/4".
            title_back.setText(position + 1 + "/" + count);
            isViewShown = true;
        } else {
            isViewShown = false;
        }
    }

    // Sets up the download button and title for the first page
    private void load_firsttime() {
        // Only the first pager item gets this binding; other items are bound in
        // setUserVisibleHint.
        if (photozoom_viewpager.getCurrentItem() == 0) {


            photo_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MainActivity.connection.connectioncheck()) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int widthinpx = metrics.widthPixels;
                        int heightinpx = metrics.heightPixels;
                        if (widthinpx < heightinpx) {
                            // Item 0 downloads the img_list1 URL rather than the displayed
                            // content_image.
                            Uri downloadUri = Uri.parse(content_image1);
                            String mydate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
                            File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                            if (direct.exists() || direct.mkdirs()) {
                                DownloadManager mManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                        .setAllowedOverRoaming(false)
                                        .setTitle("Fenvedex Lite")
                                        .setDescription("Fenvedex")
                                        .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite" + "-" + mydate + ".jpg");
                                mManager.enqueue(request);
                            }
                            save.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // A single-image album shows the back label instead of "1/1".
            if (count > 1) {
                title_back.setText(1 + "/" + count);
            } else {
                title_back.setText(getResources().getString(R.string.backtxt));
            }
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation();
    }

    /**
     * Applies the portrait or landscape layout. Portrait
     * shows the toolbar, caption and long-press save; landscape hides the toolbar and caption and
     * disables the image view.
     */
    public void applyOrientation() {
        // Expects the fragment to be attached and onCreateView to have found its views, since it
        // uses the context, the activity and those views; the font's asset path comes from a
        // string resource.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.desc_font));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthinpx = metrics.widthPixels;
        int heightinpx = metrics.heightPixels;
        // A square screen counts as landscape, because only a width strictly below the height
        // selects portrait.
        if (widthinpx < heightinpx) {
            photozoom_toolbar.setVisibility(View.VISIBLE);
            // Loads at the source's full size into a plain target, so the bitmap is set directly
            // on the zoom view; on failure Glide shows the large default image.
            Glide.with(getContext()).load(content_image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            photodetail_zoomimage.setImageBitmap(resource);

                        }
                    });
            description.setVisibility(View.VISIBLE);
            description.setText(content_shortdesc);
            description.setTypeface(typeface);
            photodetail_zoomimage.setEnabled(true);
            // The save strip's click handlers, and the tap-to-dismiss handlers on the image and
            // container, are attached only on a long press, so earlier taps do not touch the
            // strip.
            photodetail_zoomimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Vibrates for 100 ms as feedback before the save strip appears.
                    vibrator.vibrate(100);
                    save.setVisibility(View.VISIBLE);
                    // Unlike the toolbar button, this save path does not check orientation and
                    // always downloads content_image.
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MainActivity.connection.connectioncheck()) {
                                String mydate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(new Date());
                                File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DMR Lite");
                                if (direct.exists() || direct.mkdirs()) {
                                    DownloadManager mManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri downloadUri = Uri.parse(content_image);
                                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                            .setAllowedOverRoaming(false)
                                            .setTitle("Fenvedex Lite")
                                            .setDescription("Fenvedex")
                                            .setDestinationInExternalPublicDir("/DMR Lite", "DmrLite" + "-" + mydate + ".jpg");
                                    mManager.enqueue(request);
                                }
                                save.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Tapping the image or the surrounding layout dismisses the strip without
                    // downloading.
                    photodetail_zoomimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            save.setVisibility(View.GONE);
                        }
                    });
                    photozoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            save.setVisibility(View.GONE);
                        }
                    });
                    return true;
                }
            });

        } else {
            photozoom_toolbar.setVisibility(View.GONE);
            Glide.with(getContext()).load(content_image).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image_large_dark)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimion) {
                            photodetail_zoomimage.setImageBitmap(resource);

                        }
                    });
            description.setVisibility(View.GONE);
            // Disabling the view keeps the long-press listener set in portrait from showing the
            // save strip here; the next portrait pass enables it again.
            photodetail_zoomimage.setEnabled(false);
        }
    }
}
