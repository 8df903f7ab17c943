/*
 * Shows bookmarked photos as cards with a caption and thumbnail, highlights those in the caller's
 * selected list, and opens Photo_bookmark_Detail when a card is tapped. The whole bookmark is
 * packed into intent extras for that screen. The adapter keeps the caller's list objects and only
 * reads them, so the caller's changes appear once it notifies the adapter and rows rebind. Rows
 * come from one layout, each holder looks up its three views once, and onBindViewHolder fills them
 * per position.
 */
package com.fenvedex.dinamalarlite.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvedex.dinamalarlite.LiteDetail.Photo_bookmark_Detail;
import com.fenvedex.dinamalarlite.LiteTab.BookmarkInitialise_photo;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter_photo extends RecyclerView.Adapter<BookmarkAdapter_photo.BookmarkHolder_photo> {

    /**
     * Backing data for getItemCount and for every position read in binding and clicks.
     */
    private List<BookmarkInitialise_photo> photo_bookmark;
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's; contains below relies on
     * BookmarkInitialise_photo's equals.
     */
    public ArrayList<BookmarkInitialise_photo> selected_list = new ArrayList<BookmarkInitialise_photo>();

    public BookmarkAdapter_photo(List<BookmarkInitialise_photo> photo_bookmark, Context mContext, ArrayList<BookmarkInitialise_photo> selected_list) {
        this.photo_bookmark = photo_bookmark;
        this.mContext = mContext;
        this.selected_list = selected_list;
    }

    @Override
    public int getItemCount() {
        return photo_bookmark.size();
    }

    @Override
    public BookmarkHolder_photo onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_phototab, parent, false);
        BookmarkHolder_photo bookmarkHolder = new BookmarkHolder_photo(view);

        return bookmarkHolder;
    }

    /**
     * Static, so holders keep no reference to the adapter; their view fields are filled once per
     * inflated row.
     */
    static class BookmarkHolder_photo extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView thumbnailImage;
        TextView titleText;


        BookmarkHolder_photo(View view) {
            super(view);
            cardView = (CardView) itemView.findViewById(R.id.cv);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thum_img_bm);
            titleText = (TextView) itemView.findViewById(R.id.thum_title_bm);
        }
    }

    @Override
    public void onBindViewHolder(final BookmarkHolder_photo holder, final int position) {

        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.progress_anim);
        anim.setDuration(1000);
        anim.setInterpolator(new Progressinterpolator(8));

        // Tablet configurations get a thumbnail width of 140 pixels and captions capped at two
        // lines; phones keep the layout's own values.
        boolean is_sw600dp = mContext.getResources().getBoolean(R.bool.isTab);
        if (is_sw600dp){
            holder.thumbnailImage.getLayoutParams().width = 140;
            holder.titleText.setMaxLines(2);
        }

        Typeface title_typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));
        // The description is preferred as the caption, and an empty one falls back to the title:
        // desc "" with title "Sunset" shows "Sunset". getdesc() must not return null.
        if (photo_bookmark.get(position).getdesc().length() > 0) {
            holder.titleText.setText(photo_bookmark.get(position).getdesc());
        } else {
            holder.titleText.setText(photo_bookmark.get(position).gettitle());
        }
        holder.titleText.setTypeface(title_typeface);

        // Setting a color in both branches keeps a recycled card from showing the previous row's
        // highlight.
        if (selected_list.contains(photo_bookmark.get(position))) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }

        // An empty image string skips loading and shows the default thumbnail. The bitmap is
        // decoded at 500x350, with the default thumbnail as placeholder and error image. Loading
        // into the view itself cancels the load a recycled holder still had running.
        if (photo_bookmark.get(position).getstoryImage().length() > 0) {
            Glide.with(mContext).load(photo_bookmark.get(position).getstoryImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_thumb_lite)
                    .error(R.drawable.default_thumb_lite)
                    .override(500, 350)
                    .into(holder.thumbnailImage);
        } else {
            // Clearing cancels any load still running for this recycled view, so its result cannot
            // replace the default thumbnail set next.
            Glide.clear(holder.thumbnailImage);
            holder.thumbnailImage.setImageResource(R.drawable.default_thumb_lite);
        }

        // At click time this reads the item at the position captured during bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // The same shared static value the other bookmark
                                                   // adapter sets before opening a detail screen.
                                                   Bookmark_tab.bookmark_page = 1;
                                                   Intent intent = new Intent(mContext, Photo_bookmark_Detail.class);
                                                   // Each field of the bookmark travels as an extra,
                                                   // and keys must match the names the receiving
                                                   // activity reads. "contentImage" carries the same
                                                   // URL used for the thumbnail, even when it is empty.
                                                   intent.putExtra("social_link", photo_bookmark.get(position).getsocial_link());
                                                   intent.putExtra("id", photo_bookmark.get(position).getid());
                                                   intent.putExtra("title", photo_bookmark.get(position).gettitle());
                                                   intent.putExtra("contentImage", photo_bookmark.get(position).getstoryImage());
                                                   intent.putExtra("desc", photo_bookmark.get(position).getdesc());
                                                   intent.putExtra("CommentsLink", photo_bookmark.get(position).getcomments_link());
                                                   intent.putExtra("comments_count", photo_bookmark.get(position).getcomments_count());
                                                   intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                   // No FLAG_ACTIVITY_NEW_TASK is added, so mContext
                                                   // must be an Activity context.
                                                   mContext.startActivity(intent);
                                               }
                                           }
        );
    }
}
