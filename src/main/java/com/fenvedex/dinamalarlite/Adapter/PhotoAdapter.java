/*
 * Shows a list of PhotoInitialise albums as cards in a RecyclerView and opens PhotoDetail when one
 * is tapped. onCreateViewHolder inflates phototab_layout into a PhotosHolder. onBindViewHolder
 * sets tablet sizes, the title with its asset font and the image count, and starts a Glide
 * thumbnail load. Its click listener logs a Firebase SELECT_CONTENT event through the static
 * MainActivity.mFirebaseAnalytics, then starts the album screen with link, count and toolbar_title
 * extras.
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
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteTab.PhotoInitialise;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotosHolder> {

    /**
     * Held by reference: later changes to this list need a notify call before the RecyclerView
     * shows them.
     */
    private List<PhotoInitialise> photo;
    /**
     * Must be an Activity context, as the detail intent is started without FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    public PhotoAdapter(List<PhotoInitialise> photo, Context mContext) {
        this.photo = photo;
        this.mContext = mContext;
    }

    @Override
    public PhotosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phototab_layout, parent, false);
        return new PhotosHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotosHolder holder, final int position) {
        // On tablets the thumbnail and its gradient overlay both become 400 px tall, keeping the
        // overlay the same size as the image. Writing the params back with setLayoutParams
        // requests a new layout. setTextSize(16) is in sp.
        if (mContext.getResources().getBoolean(R.bool.isTab)) {
            ViewGroup.LayoutParams thumbParams = holder.photoThumb.getLayoutParams();
            thumbParams.height = 400;
            holder.photoThumb.setLayoutParams(thumbParams);
            ViewGroup.LayoutParams gradientParams = holder.photoGradient.getLayoutParams();
            gradientParams.height = 400;
            holder.photoGradient.setLayoutParams(gradientParams);
            holder.photoIcon.setPadding(0, 10, 0, 0);
            holder.commentsCount.setTextSize(16);
        }

        // The title typeface comes from the asset path in the string resource title_font.
        Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));

        holder.title.setText(photo.get(position).gettitle());
        holder.title.setTypeface(myTypeface);
        // String.valueOf turns the album's image count into text; an int passed straight to
        // setText would be read as a string resource id.
        holder.commentsCount.setText(String.valueOf(photo.get(position).gettotalImages()));

        // Glide is asked for a 500x350 px bitmap. Both a pending and a failed load show
        // default_image_large_dark. Loading into the view itself cancels the load a recycled
        // holder still had running.
        Glide.with(mContext)
                .load(photo.get(position).getimagelink()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image_large_dark)
                .error(R.drawable.default_image_large_dark)
                .override(500, 350)
                .into(holder.photoThumb);


        // The listener reads the item at the position captured at bind time when tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                // The category name is sent as both item id and item name, and the title from
                // getttitle as content type. MainActivity.mFirebaseAnalytics must be set before a
                // tap.
                params.putString(FirebaseAnalytics.Param.ITEM_ID, photo.get(position).getcategoryname());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, photo.get(position).getcategoryname());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, photo.get(position).getttitle());
                MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                Intent intent = new Intent(mContext, PhotoDetail.class);
                // PhotoDetail receives the album URL as "link", the image count as "count" and the
                // title for its toolbar, and opens without a transition animation.
                intent.putExtra("link", photo.get(position).getalbumurl());
                intent.putExtra("count", photo.get(position).gettotalImages());
                intent.putExtra("toolbar_title", photo.get(position).getttitle());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photo.size();
    }

    /**
     * Finds the card, thumbnail, title, count text, gradient and icon once at inflation, so the
     * casts must match phototab_layout.
     */
    static class PhotosHolder extends RecyclerView.ViewHolder {

        ImageView photoThumb;
        TextView title;
        TextView commentsCount;
        ImageView photoIcon;
        CardView cardView;
        RelativeLayout photoGradient;

        PhotosHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cv_photo);
            photoThumb = (ImageView) itemView.findViewById(R.id.thum_photo);
            title = (TextView) itemView.findViewById(R.id.title);
            commentsCount = (TextView) itemView.findViewById(R.id.comments_count);
            photoGradient = (RelativeLayout) itemView.findViewById(R.id.photo_gradient);
            photoIcon = (ImageView) itemView.findViewById(R.id.photo_icon);
        }

    }


}
