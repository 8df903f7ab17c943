/*
 * Shows ScrollnewsInitialise items as rows of a timeline in a RecyclerView. Each bind clears two
 * static fields of NotificationOpenedHandler before drawing the row. The row position decides the
 * timeline circle, the line below and the header date. The item's flash flag, link and colour
 * fields decide the background, the link icon, the title colour and what a tap does. Only rows
 * with a link respond to a tap: it logs a Firebase SELECT_CONTENT event and opens NewsInDetail.
 */
package com.fenvedex.dinamalarlite.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteTab.ScrollnewsInitialise;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.fenvedex.dinamalarlite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class Scrollnewsadapter extends RecyclerView.Adapter<Scrollnewsadapter.ScrollnewssHolder> {

    /**
     * The caller's list is kept by reference and read on every bind, so changes need a notify call
     * on this adapter.
     */
    private List<ScrollnewsInitialise> scrollnews;
    private Context mContext;

    public Scrollnewsadapter(List<ScrollnewsInitialise> scrollnews, Context mContext) {
        this.scrollnews = scrollnews;
        this.mContext = mContext;
    }

    @Override
    public ScrollnewssHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scroll_news, viewGroup, false);
        return new ScrollnewssHolder(v);
    }

    @Override
    public void onBindViewHolder(final ScrollnewssHolder scrollnewssHolder, final int i) {

        // Every bind sets the static tlink and ttype of NotificationOpenedHandler to null, so any
        // value another class left there is gone once a row of this list is drawn.
        NotificationOpenedHandler.tlink = null;
        NotificationOpenedHandler.ttype = null;

        if (mContext.getResources().getBoolean(R.bool.isTab)) {
            // On tablets the time column is set to 85 px wide; isTab is the same for every row of
            // this context.
            scrollnewssHolder.newsTime.getLayoutParams().width = 85;

        }

        // Row 0 shows the circle, the line below and, when today's date is non-empty, the header
        // date. The last row shows none of these, and middle rows show only the line. With 5
        // items, row 0 takes the first branch, row 4 the second and rows 1 to 3 the third. A
        // single-item list takes the first branch.
        if (i == 0) {
            scrollnewssHolder.circle.setVisibility(View.VISIBLE);
            scrollnewssHolder.lineBottom.setVisibility(View.VISIBLE);

            // gettodaydate must not be null here, since equals is called on it.
            if (scrollnews.get(i).gettodaydate().equals("")) {
                scrollnewssHolder.scrollHeaderDateLayout.setVisibility(View.GONE);
            } else {
                scrollnewssHolder.scrollHeaderDateLayout.setVisibility(View.VISIBLE);
                scrollnewssHolder.scrollHeaderDate.setText(scrollnews.get(i).gettodaydate());
            }
        } else if (i == scrollnews.size()-1) {
            scrollnewssHolder.circle.setVisibility(View.GONE);
            scrollnewssHolder.lineBottom.setVisibility(View.GONE);
            scrollnewssHolder.scrollHeaderDateLayout.setVisibility(View.GONE);
        } else {
            scrollnewssHolder.circle.setVisibility(View.GONE);
            scrollnewssHolder.lineBottom.setVisibility(View.VISIBLE);
            scrollnewssHolder.scrollHeaderDateLayout.setVisibility(View.GONE);
        }

        // A flash row gets the line background, no link icon and its title in the flash colour.
        // Each colour string must be one Color.parseColor accepts, such as "#RRGGBB", or the bind
        // throws IllegalArgumentException.
        if (scrollnews.get(i).getflash() == 1) {
            scrollnewssHolder.scrollnewsBg.setBackgroundResource(R.drawable.scrolnews_line);
            scrollnewssHolder.iconLink.setVisibility(View.GONE);
            scrollnewssHolder.newsTitle.setTextColor(Color.parseColor(scrollnews.get(i).getflshbgclr()));
            // The empty listener replaces any listener a recycled holder kept from a linked row,
            // so tapping a flash row does nothing.
            scrollnewssHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // getlink must be non-null. A non-empty link gives the framed background, the link
            // icon and the link colour.
            if (!scrollnews.get(i).getlink().isEmpty()) {
                scrollnewssHolder.scrollnewsBg.setBackgroundResource(R.drawable.scrollnews_bg);
                scrollnewssHolder.iconLink.setVisibility(View.VISIBLE);
                scrollnewssHolder.newsTitle.setTextColor(Color.parseColor(scrollnews.get(i).getlinkbgclr()));

                scrollnewssHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle params = new Bundle();
                        // Scroll taps are logged with the fixed id and name "scroll" and the row
                        // title as content type. MainActivity.mFirebaseAnalytics must be set by
                        // then.
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "scroll");
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "scroll");
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, scrollnews.get(i).gettitle());
                        MainActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                        // NewsInDetail receives the link and an empty toolbar title. No
                        // NO_ANIMATION flag is added, so the usual transition plays. mContext must
                        // be an Activity context for this start.
                        Intent intent = new Intent(mContext, NewsInDetail.class);
                        intent.putExtra("link", scrollnews.get(i).getlink());
                        intent.putExtra("toolbar_title", "");
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // No link and no default colour: the line background, the title in grey #666666
                // and no click action, so a holder from a linked row opens nothing.
                if (scrollnews.get(i).getdefaultclr().isEmpty()) {
                    scrollnewssHolder.scrollnewsBg.setBackgroundResource(R.drawable.scrolnews_line);
                    scrollnewssHolder.iconLink.setVisibility(View.GONE);
                    scrollnewssHolder.newsTitle.setTextColor(Color.parseColor("#666666"));
                    scrollnewssHolder.cardView.setOnClickListener(null);
                } else {
                    scrollnewssHolder.scrollnewsBg.setBackgroundResource(R.drawable.scrolnews_line);
                    scrollnewssHolder.iconLink.setVisibility(View.GONE);
                    scrollnewssHolder.newsTitle.setTextColor(Color.parseColor(scrollnews.get(i).getdefaultclr()));
                    scrollnewssHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }

        // getpubDate must be non-null. An empty value hides the whole date line, and any other
        // value is shown in it.
        if (scrollnews.get(i).getpubDate().equals("")) {
            scrollnewssHolder.scrollDateLayout.setVisibility(View.GONE);
        } else {
            scrollnewssHolder.scrollDateLayout.setVisibility(View.VISIBLE);
            scrollnewssHolder.scrollDate.setText(scrollnews.get(i).getpubDate());
        }
        // The typeface from desc_font is used for the title and the time, and the one from
        // title_font for both date labels.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.desc_font));
        Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.title_font));

        scrollnewssHolder.newsTitle.setText(scrollnews.get(i).gettitle());
        scrollnewssHolder.newsTitle.setTypeface(typeface);
        scrollnewssHolder.scrollHeaderDate.setTypeface(myTypeface);
        scrollnewssHolder.scrollDate.setTypeface(myTypeface);
        scrollnewssHolder.newsTime.setTypeface(typeface);

        scrollnewssHolder.newsTime.setText(scrollnews.get(i).getnewstime());
    }

    @Override
    public int getItemCount() {
        return scrollnews.size();
    }

    /**
     * Finds every child view once when a scroll_news row is inflated, so the casts must match that
     * layout.
     */
    static class ScrollnewssHolder extends RecyclerView.ViewHolder {

        TextView newsTime;
        TextView newsTitle;
        LinearLayout circle;
        LinearLayout lineTop;
        LinearLayout lineBottom;
        RelativeLayout scrollnewsBg;
        CardView cardView;
        LinearLayout scrollDateLayout;
        LinearLayout scrollHeaderDateLayout;
        TextView scrollDate;
        TextView scrollHeaderDate;
        ImageView iconLink;

        ScrollnewssHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv);
            newsTime = (TextView) itemView.findViewById(R.id.news_time);
            newsTitle = (TextView) itemView.findViewById(R.id.news_title);
            circle = (LinearLayout) itemView.findViewById(R.id.circle);
            lineTop = (LinearLayout) itemView.findViewById(R.id.line_top);
            lineBottom = (LinearLayout) itemView.findViewById(R.id.line_bottom);
            scrollDateLayout = (LinearLayout) itemView.findViewById(R.id.scroll_date_layout);
            scrollHeaderDateLayout = (LinearLayout) itemView.findViewById(R.id.scroll_header_date_layout);
            scrollnewsBg = (RelativeLayout) itemView.findViewById(R.id.scrollnews_bg);
            scrollDate = (TextView) itemView.findViewById(R.id.scroll_date);
            scrollHeaderDate = (TextView) itemView.findViewById(R.id.scroll_header_date);
            iconLink = (ImageView) itemView.findViewById(R.id.icon_link);

        }

    }
}
