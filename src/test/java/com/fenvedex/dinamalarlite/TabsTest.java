/*
 * Drives the news, photo, video and scroll tabs of a started app against the feed server and
 * checks the Intent each tap starts, including its "link" extra. News rows are rebound by hand to
 * other positions to check that a recycled row resets its icons, thumbnail and click target. The
 * news tab's refresh listener is called directly, including twice in a row and with the server
 * stopped, to check that reloads replace the list rather than add to it and that the error image
 * retries.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.LiteTab.Newstab;
import com.fenvedex.dinamalarlite.LiteTab.Photostab;
import com.fenvedex.dinamalarlite.LiteTab.Videostab;
import com.fenvedex.dinamalarlite.LiteTab.scrollnews_tab;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four main tabs: each lists the feed's items and a tap opens the item's screen; the news tab
 * reloads on a pull and retries from its error image.
 */
public class TabsTest extends AppTest {
    /**
     * The feed's JSON base, the same as FeedServer's J: an item's link is J plus its id, so
     * article 101 opens J + "101".
     */
    private static final String J = "http://rss.newsfeed.example/json/androidlite2_1/";

    @Test
    public void newsTabListsArticlesAndTapOpensTheArticle() throws Exception {
        MainActivity main = startApp();
        Newstab news = fragment(main, Newstab.class);
        // The news tab lists 4 rows here, the same count the reload checks below wait for; row 0
        // is the gallery article.
        row(news.recycler, 4, 0).findViewById(R.id.cv).performClick();
        Intent open = started(main);
        assertEquals(NewsInDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(J + "101", open.getStringExtra("link"));
        assertTrue(texts(main).contains("Gallery article"));
    }

    @Test
    public void newsRowsShowOnlyTheIconOfTheirGalleryOrVideo() throws Exception {
        Newstab news = fragment(startApp(), Newstab.class);
        View gallery = row(news.recycler, 4, 0);
        View video = row(news.recycler, 4, 1);
        assertFalse(shown(gallery.findViewById(R.id.thum_smallimg_left)));
        // A row with only one of the two marks hides the left slot and shows its single icon on
        // the right.
        assertTrue(shown(gallery.findViewById(R.id.thum_smallimg_right)));
        assertFalse(shown(video.findViewById(R.id.thum_smallimg_left)));
        // For the video-only row, the right slot's background is the video icon itself.
        assertEquals(R.drawable.video_thumb_icon, background(video.findViewById(R.id.thum_smallimg_right)));
    }

    @Test
    public void recycledNewsRowTakesTheIconsAndImageOfItsNewItem() throws Exception {
        Newstab news = fragment(startApp(), Newstab.class);
        View row = row(news.recycler, 4, 0);
        final ImageView thumb = row.findViewById(R.id.thum_img);
        // The image must have loaded first; otherwise the default drawable checked after the
        // rebind could not show that the old image was replaced.
        Host.waitFor("the row's image", () -> thumb.getDrawable() != null);
        RecyclerView.ViewHolder holder = news.recycler.getChildViewHolder(row);
        // The plain article has both a gallery and a video, and no image.
        ((RecyclerView.Adapter) news.adapter).bindViewHolder(holder, 3);
        assertTrue(shown(row.findViewById(R.id.thum_smallimg_left)));
        assertEquals(R.drawable.video_thumb_icon, background(row.findViewById(R.id.thum_smallimg_right)));
        // With no image in the item, the thumbnail falls back to default_thumb_lite instead of
        // keeping the previous row's picture.
        assertEquals(R.drawable.default_thumb_lite, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        ((RecyclerView.Adapter) news.adapter).bindViewHolder(holder, 1);
        // Rebinding to the video-only item hides the left icon again, so the adapter resets slots
        // that the new item does not use.
        assertFalse(shown(row.findViewById(R.id.thum_smallimg_left)));
    }

    @Test
    public void newsTabReloadsOnPullAndRetriesFromItsErrorImage() throws Exception {
        MainActivity main = startApp();
        final Newstab news = fragment(main, Newstab.class);
        row(news.recycler, 4, 0);
        // The old adapter is kept so the wait below can tell that a reload installed a new
        // adapter, not merely refilled the old one.
        final Object list = news.adapter;
        SwipeRefreshLayout swipe = news.getView().findViewById(R.id.swipeContainer);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.waitFor("a reloaded list", () -> news.adapter != list && news.adapter.getItemCount() == 4);
        // Two pulls at once: the first reload answers after the second has begun, into its own list.
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(news.getView().findViewById(R.id.swipeContainer));
        pull.onRefresh();
        pull.onRefresh();
        Host.waitFor("a reloaded list", () -> news.adapter.getItemCount() == 4);
        // The pause lets a late first answer arrive; a count of 8 would mean the two reloads had
        // been merged into one list.
        Host.settle(500);
        assertEquals(4, news.adapter.getItemCount());

        // With the server down, the next refresh fails and the tab must show nw_error.
        server.stop();
        try {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(news.getView().findViewById(R.id.swipeContainer))).onRefresh();
            Host.waitFor("the error image", () -> shown(news.nw_error));
        } finally {
            // Restarted in finally so the retry below, and any later test, has a server even if
            // the wait fails.
            startServer();
        }
        news.nw_error.performClick();
        Host.waitFor("the list again", () -> news.adapter.getItemCount() == 4 && !shown(news.nw_error));
    }

    @Test
    public void photoTabListsAlbumsAndTapOpensTheAlbumWithItsCount() throws Exception {
        MainActivity main = startApp();
        Photostab photos = fragment(main, Photostab.class);
        row(photos.recycler, 2, 0).findViewById(R.id.cv_photo).performClick();
        Intent open = started(main);
        assertEquals(PhotoDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(J + "301", open.getStringExtra("link"));
        // The count extra of 3 is the album's photo total as the tab list passed it along.
        assertEquals(3, open.getIntExtra("count", 0));
    }

    @Test
    public void videoTabListsVideosAndTapOpensTheVideo() throws Exception {
        MainActivity main = startApp();
        Videostab videos = fragment(main, Videostab.class);
        row(videos.recycler, 3, 1).findViewById(R.id.cv_video).performClick();
        Intent open = started(main);
        assertEquals(VideoDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(J + "202", open.getStringExtra("link"));
    }

    @Test
    public void scrollTabShowsTimelineWhereOnlyLinkedRowsOpenArticles() throws Exception {
        MainActivity main = startApp();
        scrollnews_tab timeline = fragment(main, scrollnews_tab.class);
        assertEquals("Flash line", ((TextView) row(timeline.recycler, 3, 0).findViewById(R.id.news_title)).getText().toString());
        row(timeline.recycler, 3, 2).findViewById(R.id.cv).performClick();
        // Row 2 is a plain line with no article, so a tap on it starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        RecyclerView.ViewHolder linked = timeline.recycler.getChildViewHolder(row(timeline.recycler, 3, 1));
        ((RecyclerView.Adapter) timeline.recycler.getAdapter()).bindViewHolder(linked, 2);
        // Rebinding the linked row to the plain line must also drop its click target, or the stale
        // link would still open.
        linked.itemView.findViewById(R.id.cv).performClick();
        assertNull("a linked row's card reused for a plain line opens nothing", shadowOf(main).getNextStartedActivity());
        ((RecyclerView.Adapter) timeline.recycler.getAdapter()).bindViewHolder(linked, 1);
        row(timeline.recycler, 3, 1).findViewById(R.id.cv).performClick();
        Intent open = started(main);
        assertEquals(NewsInDetail.class.getName(), open.getComponent().getClassName());
        // Bound back to position 1, the row opens article 103 again.
        assertEquals(J + "103", open.getStringExtra("link"));
    }
}
