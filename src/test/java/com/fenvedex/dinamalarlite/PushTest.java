/*
 * Replays an opened push through the app's NotificationOpenedHandler, then starts the app and
 * checks which screen that start launches. The handler keeps the pushed link in static state
 * (NotificationOpenedHandler.tlink), and MainActivity keeps its pager and PushScroll statically,
 * so each open() must come before its startApp(). The test also checks that this state is used up
 * once the pushed screen has opened.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * An opened push notification: the next feed load opens the pushed article, video or album, or
 * the first page for a scroll push.
 */
public class PushTest extends AppTest {

    /** What the push service hands the app's handler when the user opens a notification. */
    static void open(String type, String link) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // The push carries only a bare id, which becomes a full feed URL: "101" reaches the detail
        // screen as ArticleTest.J + "101".
        result.notification.payload.additionalData = new JSONObject().put("link", link).put("type", type);
        new NotificationOpenedHandler().notificationOpened(result);
    }

    @Test
    public void pushOpensItsScreenOnceAndScrollPushOpensFirstPage() throws Exception {
        open("news", "101");
        Intent news = started(startApp());
        assertEquals(NewsInDetail.class.getName(), news.getComponent().getClassName());
        assertEquals(ArticleTest.J + "101", news.getStringExtra("link"));
        open(NewsInDetail.class, news);
        // The link is cleared only after the detail screen has opened, so a later start does not
        // reopen the article.
        assertNull("the push is used up", NotificationOpenedHandler.tlink);

        open("video", "201");
        Intent video = started(startApp());
        assertEquals(VideoDetail.class.getName(), video.getComponent().getClassName());
        assertEquals(ArticleTest.J + "201", video.getStringExtra("link"));

        open("photo", "301");
        Intent photo = started(startApp());
        assertEquals(PhotoDetail.class.getName(), photo.getComponent().getClassName());
        final PhotoDetail album = open(PhotoDetail.class, photo);
        // A push brings no count extra, unlike a tap in the photo tab, so the album works out its
        // total of 3 from the photos it loads.
        Host.waitFor("the album", () -> PhotoAlbumTest.page(album, 0) != null);
        assertEquals("without a count the album counts its photos", "1 /3",
                PhotoAlbumTest.page(album, 0).photo_count.getText().toString());

        // Cleared by hand so that a link left over from the earlier pushes cannot decide where the
        // scroll push leads.
        NotificationOpenedHandler.tlink = null;
        open("scroll", "1");
        startApp();
        // A scroll push lands on the first tab (item 0), and MainActivity.PushScroll is false
        // again once the push has been handled.
        assertEquals(0, MainActivity.pager.getCurrentItem());
        assertFalse(MainActivity.PushScroll);
    }
}
