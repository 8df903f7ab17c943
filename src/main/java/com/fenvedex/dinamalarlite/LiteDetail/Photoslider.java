/*
 * Builds one page of an image slider that sits inside a ViewPager which the page does not own.
 * Before the page is shown, the caller must pass the pager and the two lists to the argument
 * constructor and set an arguments bundle. onCreateView reads this page's position, total count,
 * image URL, description and share value from that bundle, loads the image with Glide and shows
 * the caption and counter. The arrow buttons move the shared pager by one page, and a tap on the
 * image opens PhotoZoomNews with the full image and description lists. All three actions run only
 * when ConnectivityCheck reports a connection, and show a toast otherwise.
 */
package com.fenvedex.dinamalarlite.LiteDetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.R;

import java.net.URL;
import java.util.ArrayList;

/**
 * The argument constructor triggers the ValidFragment lint check, which this annotation silences.
 */
@SuppressLint("ValidFragment")
public class Photoslider extends Fragment {

    /**
     * Both lists are forwarded whole to the zoom screen; this page takes its own image and caption
     * from the arguments bundle instead.
     */
    private ArrayList<String> contentImage;
    private ArrayList<String> contentShortDesc;
    /**
     * The pager is shared with the sibling pages, and the arrow and zoom handlers read its current
     * item rather than this page's position.
     */
    private ViewPager image_slideviewPager;
    public URL url = null;
    /**
     * Created in onCreateView, so the click handlers registered there can use it.
     */
    private ConnectivityCheck connection;

    public Photoslider(){}

    public Photoslider(ViewPager image_slideviewPager,ArrayList<String> contentImage,ArrayList<String> contentShortDesc){

        this.image_slideviewPager = image_slideviewPager;
        this.contentImage = contentImage;
        this.contentShortDesc = contentShortDesc;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image_slide, container, false);
        connection = new ConnectivityCheck(getContext());

        final ImageView slideImage = (ImageView)view.findViewById(R.id.imgslide);
        RelativeLayout desclayout = (RelativeLayout)view.findViewById(R.id.imgdesc);
        TextView footnote = (TextView)view.findViewById(R.id.footnote);
        final Button rightarrow = (Button)view.findViewById(R.id.rightarrow);
        final Button leftarrow = (Button)view.findViewById(R.id.leftarrow);
        TextView number = (TextView)view.findViewById(R.id.imgslide_count);





        if(getActivity() !=null ) {
            boolean isTab = getActivity().getApplicationContext().getResources().getBoolean(R.bool.isTab);

            if (isTab) {

                // On tablets the image and the shared pager are both fixed at 400 pixels high, so
                // each page that is created sets the pager's height again.
                final ViewGroup.LayoutParams layoutParams = slideImage.getLayoutParams();
                layoutParams.height = 400;
                slideImage.setLayoutParams(layoutParams);

                final ViewGroup.LayoutParams params = image_slideviewPager.getLayoutParams();
                params.height = 400;
                image_slideviewPager.setLayoutParams(params);
            }
        }

        // Keys are "position", "totalcount", "imgurl", "imgdesc" and "share"; a missing int key
        // reads as 0.
        Bundle mBundle = getArguments();
        final int position = mBundle.getInt("position");
        final int totalCount = mBundle.getInt("totalcount");
        final String imgUrl = mBundle.getString("imgurl");
        final String imgDesc = mBundle.getString("imgdesc");
        final String share = mBundle.getString("share");

        /*Hidding the previous and next button when reached end or start of viewpager*/
        if (position == 0){
            // The first page has no left arrow.
            leftarrow.setVisibility(View.GONE);
        }

        // With totalCount 5, position 4 hides the right arrow; with totalCount 1, position 0 hides
        // both arrows.
        if (position == totalCount - 1){
            rightarrow.setVisibility(View.GONE);
        }

        /*Setting up the font for the description*/
        Typeface type = Typeface.createFromAsset(getContext().getAssets(),getResources().getString(R.string.desc_font));
        // The counter is shown only when there are at least two images, and it is one-based:
        // position 2 of 5 shows "3/5".
        if(totalCount>1) {
            number.setText(((position + 1) + "/" + totalCount));
        }
        assert imgDesc != null;
        // The caption panel is made visible only for non-empty text; otherwise it keeps the
        // visibility set in the layout.
        if(imgDesc.length() > 0) {
            desclayout.setVisibility(View.VISIBLE);
            footnote.setText(imgDesc);
            footnote.setTypeface(type);
        }

        assert imgUrl != null;
        // An empty URL skips loading, and the ImageView keeps whatever the layout gives it.
        if(imgUrl.length() > 0) {
            //using Glide Library for image loading
            Glide.with(getContext()).load(imgUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_image_large)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        // The bitmap is requested at its original size and set directly, with
                        // default_image_large as the error image.
                        @Override
                        public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> animation) {
                            slideImage.setImageBitmap(resource);
                        }
                    });
        }

        // OnClick function for rightarrow navigation
        rightarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The pager moves only when connected; the arrows are already hidden at the first
                // and last pages.
                if(connection.connectioncheck()) {
                    image_slideviewPager.setCurrentItem(image_slideviewPager.getCurrentItem() + 1, true);
                }
                else {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // OnClick function for leftarrow navigation
        leftarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(connection.connectioncheck()) {
                    image_slideviewPager.setCurrentItem(image_slideviewPager.getCurrentItem() - 1, true);
                }
                else {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // OnClick function for zoom feature
        slideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if(connection.connectioncheck())
                {
                    // The zoom screen gets "total_count" (not "totalcount") and the pager's
                    // current item as its start position, together with the full lists.
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("total_count",totalCount);
                    mBundle.putInt("position",image_slideviewPager.getCurrentItem());
                    mBundle.putString("share",share);
                    final Intent photo_zoom = new Intent(getContext(), PhotoZoomNews.class);
                    photo_zoom.putExtras(mBundle);
                    photo_zoom.putStringArrayListExtra("img_list", contentImage);
                    photo_zoom.putStringArrayListExtra("desc_list", contentShortDesc);
                    startActivity(photo_zoom);
                }
                else {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

}
