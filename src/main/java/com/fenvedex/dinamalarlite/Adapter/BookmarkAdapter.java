/*
 * Shows each bookmarked story as a card with its title, category label and thumbnail, and opens a
 * detail screen when the card is tapped. The adapter keeps the caller's bookmark list and selected
 * list as the same objects and only reads them, so the caller must notify the adapter after
 * changing either one for cards to be rebound. onCreateViewHolder inflates one row layout, and the
 * holder looks up its views once. onBindViewHolder then fills them for a position, and the layout
 * value decides which detail screen a tap opens.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.LiteTab.BookmarkInitialise;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {

    private List<BookmarkInitialise> bookmark_news;
    private Context mContext;
    /**
     * Chooses the detail screen on tap: 1 opens NewsInDetail, 3 opens VideoDetail, and any other
     * value makes a tap do nothing. It does not change which row layout is inflated.
     */
    private int layout;
    /**
     * The constructor replaces this empty list with the caller's list. Membership is tested with
     * List.contains, which relies on BookmarkInitialise's equals.
     */
    public ArrayList<BookmarkInitialise> selected_list = new ArrayList<>();

    public BookmarkAdapter(List<BookmarkInitialise> bookmark_news, int layout, Context mContext, ArrayList<BookmarkInitialise> selected_list) {
        this.bookmark_news = bookmark_news;
        this.mContext = mContext;
        this.layout = layout;
        this.selected_list = selected_list;
    }

    @Override
    public BookmarkHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Always inflates bookmark_newstab, whatever layout or viewType is; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_newstab, parent, false);
        BookmarkHolder bookmarkHolder = new BookmarkHolder(view);
        return bookmarkHolder;
    }

    @Override
    public int getItemCount() {
        return bookmark_news.size();
    }

    class BookmarkHolder extends RecyclerView.ViewHolder {

        TextView categoryHeading;
        ImageButton folderIcon;
        CardView cardView;
        ImageView thumbnailImage;
        TextView titleText;

        BookmarkHolder(final View view) {
            super(view);
            cardView = (CardView) itemView.findViewById(R.id.cv);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thum_img_bm);
            titleText = (TextView) itemView.findViewById(R.id.thum_title_bm);
            categoryHeading = (TextView) itemView.findViewById(R.id.category_heading);
            folderIcon = (ImageButton) itemView.findViewById(R.id.foldericon);
        }
    }

    @Override
    public void onBindViewHolder(final BookmarkHolder holder, final int position) {

        Animation animi = AnimationUtils.loadAnimation(mContext, R.anim.progress_anim);
        animi.setDuration(1000);
        animi.setInterpolator(new Progressinterpolator(8));

        // On tablet configurations the thumbnail width is set to 140 and the folder icon to 20 by
        // 18, and LayoutParams sizes are pixels, not dp. Phones keep the layout's own sizes.
        boolean is_sw600dp = mContext.getResources().getBoolean(R.bool.isTab);
        if (is_sw600dp) {
            holder.thumbnailImage.getLayoutParams().width = 140;
            ViewGroup.LayoutParams mViewParams = holder.folderIcon.getLayoutParams();
            mViewParams.height = 18;
            mViewParams.width = 20;
        }

        Typeface title_typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));
        Typeface desc_typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.desc_font));
        holder.titleText.setText(bookmark_news.get(position).gettitle());
        holder.titleText.setTypeface(title_typeface);
        
        holder.categoryHeading.setText(bookmark_news.get(position).getcategorydisplay());
        holder.categoryHeading.setTypeface(desc_typeface);

        // Both branches set a color, so a recycled card never keeps the highlight of the row it
        // showed before.
        if (selected_list.contains(bookmark_news.get(position))) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_selected_state));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item_normal_state));
        }

        // getstoryImage() must not return null, since length() is called on it; only a non-empty
        // string starts a Glide load.
        if (bookmark_news.get(position).getstoryImage().length() > 0) {

            // Decodes into a 500x350 bitmap. The default thumbnail is shown while loading and on
            // error. Loading into the view itself cancels the load a recycled holder still had
            // running.
            Glide.with(mContext).load(bookmark_news.get(position).getstoryImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_thumb_lite)
                    .error(R.drawable.default_thumb_lite)
                    .override(500, 350)
                    .into(holder.thumbnailImage);
        } else {
            // Without an image the card shows the default thumbnail, not the previous row's.
            Glide.clear(holder.thumbnailImage);
            holder.thumbnailImage.setImageResource(R.drawable.default_thumb_lite);
        }

        // A new listener replaces the holder's old one on each bind. At click time it reads the
        // item at the position captured here, so the list must not change without notifying the
        // adapter.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (layout == 1) {
                            // Sets the shared static Bookmark_tab.bookmark_page to 1 before
                            // leaving, as the photo bookmark adapter also does.
                            Bookmark_tab.bookmark_page = 1;
                            Intent intent = new Intent(mContext, NewsInDetail.class);
                            // Extras are looked up by key, so "link" and "toolbar_title" must
                            // match the names the receiving activity reads.
                            intent.putExtra("link", bookmark_news.get(position).getlink());
                            intent.putExtra("toolbar_title", bookmark_news.get(position).gettoolbar_title());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // No FLAG_ACTIVITY_NEW_TASK is added, so mContext has to be an
                            // Activity context for startActivity to succeed.
                            mContext.startActivity(intent);
                        } else if (layout == 3) {
                            Bookmark_tab.bookmark_page = 1;
                            Intent intent = new Intent(mContext, VideoDetail.class);
                            intent.putExtra("link", bookmark_news.get(position).getlink());
                            intent.putExtra("toolbar_title", bookmark_news.get(position).gettoolbar_title());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            mContext.startActivity(intent);
                        }
                    }
                }
        );
    }
}
