/*
 * Shows a list of VideoInitialise items as cards in a RecyclerView and opens VideoDetail when one
 * is tapped. onCreateViewHolder inflates videostab_layout into a VideosHolder. onBindViewHolder
 * sets the tablet box height and the title with its asset font, and starts a Glide thumbnail load.
 * Its click listener logs a Firebase SELECT_CONTENT event through MainActivity.mFirebaseAnalytics,
 * then starts the player screen with link and toolbar_title extras.
 */
package com.fenvedex.dinamalarlite.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.LiteTab.VideoInitialise;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideosHolder> {

    /**
     * Held by reference; changes need a notify call on this adapter before the list redraws.
     */
    private List<VideoInitialise> video;
    /**
     * Used for fonts, Glide and startActivity; must be an Activity context, since no
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    private Context mContext;

    public VideoAdapter(List<VideoInitialise> video, Context mContext) {
        this.video = video;
        this.mContext = mContext;
    }

    @Override
    public VideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videostab_layout, parent, false);
        return new VideosHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideosHolder holder, final int position) {
        // On tablets the video box is set to 400 px tall and written back with setLayoutParams so
        // a new layout is requested.
        if (mContext.getResources().getBoolean(R.bool.isTab)) {
            ViewGroup.LayoutParams boxParams = holder.videoBox.getLayoutParams();
            boxParams.height = 400;
            holder.videoBox.setLayoutParams(boxParams);
        }
        // The title typeface comes from the asset path in the string resource title_font.
        Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));

        holder.title.setText(video.get(position).gettitle());
        holder.title.setTypeface(myTypeface);
        // Glide is asked for a 500x350 px bitmap, set on the thumbnail once it arrives. Pending
        // and failed loads both show default_image_large_dark. Loading into the view itself
        // cancels the load a recycled holder still had running.
        Glide.with(mContext)
                .load(video.get(position).getimagelink()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image_large_dark)
                .error(R.drawable.default_image_large_dark)
                .override(500, 350)
                .into(holder.videoThumb);

        // When tapped, the listener reads the item at the position captured during this bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                // The video category is sent as item id and item name, and the title from
                // getttitle as content type. The static MainActivity.mFirebaseAnalytics must be
                // set before any tap.
                params.putString(FirebaseAnalytics.Param.ITEM_ID, video.get(position).getvcategory());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, video.get(position).getvcategory());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, video.get(position).getttitle());
                MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                // VideoDetail gets the video link and the toolbar title and opens without a
                // transition animation.
                Intent intent = new Intent(mContext, VideoDetail.class);
                intent.putExtra("link", video.get(position).getlink());
                intent.putExtra("toolbar_title", video.get(position).getttitle());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return video.size();
    }

    /**
     * Finds the card, thumbnail, title and box once at inflation; the casts must match
     * videostab_layout.
     */
    static class VideosHolder extends RecyclerView.ViewHolder {

        ImageView videoThumb;
        TextView title;
        CardView cardView;
        RelativeLayout videoBox;

        VideosHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cv_video);
            videoThumb = (ImageView) itemView.findViewById(R.id.thum_video);
            title = (TextView) itemView.findViewById(R.id.title);
            videoBox = (RelativeLayout) itemView.findViewById(R.id.videobox);

        }

    }

}
