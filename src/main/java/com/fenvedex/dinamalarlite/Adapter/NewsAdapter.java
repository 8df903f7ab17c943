/*
 * Shows a list of NewsInitialise items as cards in a RecyclerView and opens NewsInDetail when a
 * card is tapped. onCreateViewHolder inflates newstab_layout into a NewsHolder, which finds its
 * child views once. onBindViewHolder fills that holder for one position. It applies tablet sizes,
 * picks the gallery icons, sets the text and fonts, starts a Glide thumbnail load and sets a click
 * listener. The click listener logs a Firebase SELECT_CONTENT event through the static
 * MainActivity.mFirebaseAnalytics, then starts the detail activity with "link" and "toolbar_title"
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteTab.NewsInitialise;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    /**
     * The caller's list is stored as given, and getItemCount and every bind read it, so changes to
     * it must be followed by a notify call on this adapter before the RecyclerView reflects them.
     */
    private List<NewsInitialise> news;
    /**
     * Supplies resources, asset fonts, the Glide request and startActivity. No
     * FLAG_ACTIVITY_NEW_TASK is added, so this must be an Activity context for the tap to start
     * the detail screen.
     */
    private Context mContext;

    public NewsAdapter(List<NewsInitialise> news, Context mContext) {
        this.news = news;
        this.mContext = mContext;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newstab_layout, viewGroup, false);
        return new NewsHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewsHolder newsHolder, final int i) {

        Animation animationSlide = AnimationUtils.loadAnimation(mContext, R.anim.progress_anim);
        animationSlide.setDuration(1000);
        animationSlide.setInterpolator(new Progressinterpolator(8));

        // Tablet sizes are raw pixel values written into the existing layout params, e.g. a 150 px
        // wide thumbnail and a 23x20 px folder icon. isTab is one resource value for this context,
        // so every row takes the same branch and no reset branch is needed.
        if (mContext.getResources().getBoolean(R.bool.isTab)) {
            newsHolder.thumbImage.getLayoutParams().width = 150;
            newsHolder.smallImage.getLayoutParams().width = 140;
            newsHolder.imageDetail.getLayoutParams().width = 150;

            newsHolder.folderIcon.getLayoutParams().height = 20;
            newsHolder.folderIcon.getLayoutParams().width = 23;
        }

        if (mContext.getResources().getBoolean(R.bool.isTab)) {
            newsHolder.text.setMaxLines(2);
        }

        // With both gallery flags at 1, both small icons show, the photo icon left and the video
        // icon right. With one flag, only the right icon is shown, and its background becomes the
        // photo or the video icon. With neither, both icons are hidden. Each branch sets every
        // icon it shows or hides, as the holder may come from a row of another kind.
        if (news.get(i).getphotogallery() == 1 && news.get(i).getvideogallery() == 1) {
            newsHolder.smallImageLeft.setVisibility(View.VISIBLE);
            newsHolder.smallImageRight.setVisibility(View.VISIBLE);
            newsHolder.smallImageRight.setBackgroundResource(R.drawable.video_thumb_icon);
        } else if (news.get(i).getphotogallery() == 1) {
            newsHolder.smallImageLeft.setVisibility(View.GONE);
            newsHolder.smallImageRight.setVisibility(View.VISIBLE);
            newsHolder.smallImageRight.setBackgroundResource(R.drawable.photo_thumb_icon);
        } else if (news.get(i).getvideogallery() == 1) {
            newsHolder.smallImageLeft.setVisibility(View.GONE);
            newsHolder.smallImageRight.setVisibility(View.VISIBLE);
            newsHolder.smallImageRight.setBackgroundResource(R.drawable.video_thumb_icon);

        } else {
            newsHolder.smallImageLeft.setVisibility(View.GONE);
            newsHolder.smallImageRight.setVisibility(View.GONE);
        }

        // Both typefaces are built from the asset paths held in the string resources title_font
        // and desc_font; the title text gets the first and the category heading the second.
        Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.desc_font));

        newsHolder.text.setText(news.get(i).gettitle());
        newsHolder.text.setTypeface(myTypeface);
        newsHolder.time.setText(news.get(i).gettime());
        newsHolder.commentsCount.setText(news.get(i).getcommentscount());
        newsHolder.categoryHeading.setText(news.get(i).getcategorydisplay());
        newsHolder.categoryHeading.setTypeface(typeface);


        // Glide is asked for a 500x350 px bitmap whatever the view size. A failed load shows the
        // same default thumbnail as the placeholder, so a card is never left without an image.
        // Loading into the view itself cancels the load a recycled holder still had running.
        Glide.with(mContext)
                .load(news.get(i).getstoryImage()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_thumb_lite)
                .error(R.drawable.default_thumb_lite)
                .override(500, 350)
                .into(newsHolder.thumbImage);

        // The listener keeps the position i from this bind and reads the item at that index only
        // when the card is tapped.
        newsHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                // The category display text is sent as both item id and item name, and the title
                // from gettitle as content type.
                params.putString(FirebaseAnalytics.Param.ITEM_ID, news.get(i).getcategorydisplay());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, news.get(i).getcategorydisplay());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, news.get(i).gettitle());
                // mFirebaseAnalytics is a static field of MainActivity and must already be set
                // when a card is tapped, or logEvent is called on null.
                MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                Intent intent = new Intent(mContext, NewsInDetail.class);
                intent.putExtra("link", news.get(i).getlink());
                intent.putExtra("toolbar_title", news.get(i).getttitle());
                // FLAG_ACTIVITY_NO_ANIMATION opens the detail screen without the window
                // transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Looks up every child view once when the row is inflated, so binding does no view searches.
     * The casts must match the view types in newstab_layout.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {

        CardView cv;
        ImageView thumbImage;
        TextView time;
        TextView text;
        TextView categoryHeading;
        TextView commentsCount;
        TextView separator;
        LinearLayout imageDetail;
        ImageView folderIcon;
        ImageView smallImageLeft;
        ImageView smallImageRight;
        ImageView commentsIcon;
        RelativeLayout smallImage;

        NewsHolder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            thumbImage = (ImageView) itemView.findViewById(R.id.thum_img);
            time = (TextView) itemView.findViewById(R.id.thum_time);
            commentsCount = (TextView) itemView.findViewById(R.id.thum_commentscount);
            text = (TextView) itemView.findViewById(R.id.thum_text);
            categoryHeading = (TextView) itemView.findViewById(R.id.category_heading);
            separator = (TextView) itemView.findViewById(R.id.thum_separator);
            imageDetail = (LinearLayout) itemView.findViewById(R.id.thum_imgdetail);
            folderIcon = (ImageView) itemView.findViewById(R.id.foldericon);
            smallImageLeft = (ImageView) itemView.findViewById(R.id.thum_smallimg_left);
            smallImageRight = (ImageView) itemView.findViewById(R.id.thum_smallimg_right);
            commentsIcon = (ImageView) itemView.findViewById(R.id.comments_icon);
            smallImage = (RelativeLayout) itemView.findViewById(R.id.thum_smallimg);
        }
    }


}
