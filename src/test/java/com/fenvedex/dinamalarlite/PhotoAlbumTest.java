/*
 * Tests the photo album screen, whose pager mixes photo pages with an ad page, and the zoom pager
 * it opens. album opens an album from the photo tab and waits for its first page fragment. page
 * finds a page fragment by FragmentPagerAdapter's tag, and show moves the pager and settles the
 * looper so that fragment exists before it is read. bookmarked looks up the photo bookmark table
 * by id. The tests check that the counter, toolbar, bookmark, share and comment act on the photo
 * shown, and that an album that fails to load retries with its extras.
 */
package com.fenvedex.dinamalarlite;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;

import com.fenvedex.dinamalarlite.CommentActivity.AnonymousComment;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoAlbum;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoom;
import com.fenvedex.dinamalarlite.LiteTab.Photostab;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo album screen and its full-screen pager: pages with their counter, the ad page, the
 * toolbar actions on the shown photo and the zoom.
 */
public class PhotoAlbumTest extends AppTest {

    /** Opens the first album of the photo tab, as a tap on its card does. */
    static PhotoDetail album(MainActivity main) throws Exception {
        row(fragment(main, Photostab.class).recycler, 2, 0).findViewById(R.id.cv_photo).performClick();
        final PhotoDetail album = follow(main, PhotoDetail.class);
        // The adapter is set once the album's data arrives and the first page fragment is created
        // after that, so the wait needs both.
        Host.waitFor("the album's pages", () -> album.photo_viewpager.getAdapter() != null && page(album, 0) != null);
        return album;
    }

    static PhotoAlbum page(PhotoDetail album, int position) {
        return (PhotoAlbum) album.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.photo_viewpager + ":" + position);
    }

    /**
     * Without the settle, the fragment at the new position may not exist yet and page would return
     * null.
     */
    static PhotoAlbum show(PhotoDetail album, int position) throws Exception {
        album.photo_viewpager.setCurrentItem(position, false);
        Host.settle(200);
        return page(album, position);
    }

    static boolean bookmarked(int id) {
        // Counts the rows with that id and closes the cursor before returning, so repeated checks
        // leave no cursor open.
        Cursor rows = MainActivity.db_photo.rawQuery("select * from dinamalarlite_phototable where id=" + id, null);
        boolean found = rows.getCount() > 0;
        rows.close();
        return found;
    }

    @Test
    public void albumShowsPagesWithCounterAndAnAdPageWithoutToolbarActions() throws Exception {
        PhotoDetail album = album(startApp());
        // Positions 0, 1 and 3 are photos and 2 is the ad. The counter counts photos only, so
        // position 3 reads "3 /3", and the toolbar actions are hidden on the ad page.
        assertEquals("four entries, one of them an ad", 4, album.photo_viewpager.getAdapter().getCount());
        PhotoAlbum first = page(album, 0);
        assertEquals("1 /3", first.photo_count.getText().toString());
        assertEquals("The bridge at dawn.", first.photodetail_description.getText().toString());
        assertTrue(shown(album.toolbar_content));

        assertEquals("2 /3", show(album, 1).photo_count.getText().toString());
        PhotoAlbum ad = show(album, 2);
        assertFalse(shown(album.toolbar_content));
        assertTrue(ad.linearAds.getChildAt(0) instanceof AdView);
        assertEquals("3 /3", show(album, 3).photo_count.getText().toString());
        assertTrue(shown(album.toolbar_content));
    }

    @Test
    public void bookmarkTogglesTheShownPhotosRow() throws Exception {
        PhotoDetail album = album(startApp());
        // Bookmarking stores the shown photo's own id, 311 for the first photo, and the second tap
        // removes that row again.
        album.toolbar_bookmark.performClick();
        assertTrue(bookmarked(311));
        assertEquals(R.drawable.bookmark_filled, background(album.toolbar_bookmark));
        album.toolbar_bookmark.performClick();
        assertFalse("un-bookmarking the first photo removes its own row", bookmarked(311));

        // On the second photo the bookmark adds 312 and leaves 311 absent.
        show(album, 1);
        album.toolbar_bookmark.performClick();
        assertTrue(bookmarked(312));
        assertFalse(bookmarked(311));
    }

    @Test
    public void firstPhotoIsBookmarkedAndCommentedUnderItsOwnTitle() throws Exception {
        PhotoDetail album = album(startApp());
        album.toolbar_bookmark.performClick();
        // Both the stored title and the comment screen's title are the photo's own title,
        // "Bridge", not the album's.
        assertEquals("Bridge", DatabaseUtils.stringForQuery(MainActivity.db_photo,
                "select title from dinamalarlite_phototable where id=?", new String[]{"311"}));
        album.toolbar_comment.performClick();
        assertEquals("Bridge", started(album).getStringExtra("title"));
    }

    @Test
    public void commentAndShareActOnTheShownPhoto() throws Exception {
        PhotoDetail album = album(startApp());
        // Share and comment use the shown photo's id: 311 at first and 312 after moving. For 312
        // the comment screen gets guid 312 and the title "Market".
        album.share.performClick();
        Intent first = started(album).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/311", first.getStringExtra(Intent.EXTRA_TEXT));
        show(album, 1);
        album.share.performClick();
        Intent share = started(album).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/312", share.getStringExtra(Intent.EXTRA_TEXT));

        album.toolbar_comment.performClick();
        Intent comment = started(album);
        assertEquals(AnonymousComment.class.getName(), comment.getComponent().getClassName());
        assertEquals(312, comment.getIntExtra("guid", 0));
        assertEquals("Market", comment.getStringExtra("title"));
    }

    @Test
    public void tapOnPhotoOpensZoomPagerThereWithShareAndDownload() throws Exception {
        PhotoDetail album = album(startApp());
        View image = show(album, 1).photodetail_image;
        image.performClick();
        PhotoZoom zoom = follow(album, PhotoZoom.class);
        // The zoom pager has the same four entries and opens at the tapped photo's position, 1.
        assertEquals(4, zoom.photozoom_viewpager.getAdapter().getCount());
        assertEquals(1, zoom.photozoom_viewpager.getCurrentItem());

        zoom.share.performClick();
        Intent share = started(zoom).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/312", share.getStringExtra(Intent.EXTRA_TEXT));
        // A page wires the shared download button once it is swiped to.
        zoom.photozoom_viewpager.setCurrentItem(3, false);
        Host.settle(200);
        // The zoom counter has no space before the slash, unlike the album's; at position 3 it
        // reads "3/3".
        assertEquals("3/3", zoom.title_back.getText().toString());
        zoom.photo_download.performClick();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap enqueues exactly one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void zoomOnTheFirstPhotoKeepsItsCounterAndActionsBesideALastAdPage() throws Exception {
        MainActivity main = startApp();
        // The second album has two photos and a last ad page. So its zoom pager has three entries,
        // and the first page reads "1/2".
        row(fragment(main, Photostab.class).recycler, 2, 1).findViewById(R.id.cv_photo).performClick();
        final PhotoDetail album = follow(main, PhotoDetail.class);
        Host.waitFor("the album's pages", () -> album.photo_viewpager.getAdapter() != null && page(album, 0) != null);
        page(album, 0).photodetail_image.performClick();
        PhotoZoom zoom = follow(album, PhotoZoom.class);
        Host.settle(200);
        assertEquals(3, zoom.photozoom_viewpager.getAdapter().getCount());
        assertEquals("1/2", zoom.title_back.getText().toString());
        assertTrue(shown(zoom.share));
        assertTrue(shown(zoom.photo_download));
    }

    @Test
    public void missingAlbumShowsErrorWhoseImageRetries() throws Exception {
        startApp();
        // Guid 999 has no album on the server, and the retry restarts the screen with the same
        // link and count.
        Intent missing = new Intent(app(), PhotoDetail.class).putExtra("link", ArticleTest.J + "999")
                .putExtra("count", 3).putExtra("toolbar_title", "");
        final PhotoDetail album = open(PhotoDetail.class, missing);
        Host.waitFor("the error panel", () -> shown(album.net_error_layout));
        album.nw_error.performClick();
        Intent retry = started(album);
        assertEquals(ArticleTest.J + "999", retry.getStringExtra("link"));
        assertEquals(3, retry.getIntExtra("count", 0));
    }
}
