/*
 * Drives the bookmark flow end to end under Robolectric: a detail screen's toolbar button writes
 * or deletes a row in the news, video or photo table, and the bookmark screen reads those tables
 * into three pager tabs. The static helpers find a table's database, open the bookmark screen from
 * the main menu, fetch a tab fragment by the pager's tag and read a row's title. The tests then
 * check row counts, icons and the intents a tap starts. The test that stops the feed server
 * restarts it in a finally block, so later tests still get answers.
 */
package com.fenvedex.dinamalarlite;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.Photo_bookmark_Detail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bookmarks: saving and removing them on the detail screens, the bookmark screen's three tabs and
 * the bulk delete.
 */
public class BookmarksTest extends AppTest {

    /**
     * Chooses the database by a substring of the table name: a name with "photo" goes to db_photo,
     * one with "video" to db_video, and any other to db_news. So "dinamalarlite_newstable" is
     * counted in db_news.
     */
    static long rows(String table) {
        return DatabaseUtils.queryNumEntries(table.contains("photo") ? MainActivity.db_photo
                : table.contains("video") ? MainActivity.db_video : MainActivity.db_news, table);
    }

    /**
     * Taps the menu entry whose text is "Bookmarks" and returns the BookmarkActivity that the tap
     * started.
     */
    static BookmarkActivity bookmarks(MainActivity main) throws Exception {
        clickText(main, "Bookmarks");
        return follow(main, BookmarkActivity.class);
    }

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>", so
     * this finds the tab at page without going through the adapter. The lookup gives null while
     * that page has not been created, which is why the tests settle the looper after moving the
     * pager.
     */
    static Bookmark_tab tab(BookmarkActivity screen, int page) {
        return (Bookmark_tab) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_bm + ":" + page);
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.thum_title_bm)).getText().toString();
    }

    @Test
    public void savedNewsVideoAndPhotoListInTheirTabsAndOpenTheirScreens() throws Exception {
        MainActivity main = startApp();
        NewsInDetail article = ArticleTest.article(main, 0);
        article.toolbar_bookmark.performClick();
        assertEquals(R.drawable.bookmark_filled, background(article.toolbar_bookmark));
        VideoDetail video = VideoTest.video(main, 0);
        video.toolbar_bookmark.performClick();
        PhotoDetail album = PhotoAlbumTest.album(main);
        album.toolbar_bookmark.performClick();
        // With one bookmark in each table the sum works out as 1 + 1 - 1 = 1.
        assertEquals(1, rows("dinamalarlite_newstable") + rows("dinamalarlite_videotable") - rows("dinamalarlite_phototable"));

        BookmarkActivity screen = bookmarks(main);
        assertEquals(3, screen.pager_bm.getAdapter().getCount());
        // The first tab lists news, and its first row carries the saved article's title.
        assertEquals("Gallery article", title(row(tab(screen, 0).recycler, 1, 0)));
        row(tab(screen, 0).recycler, 1, 0).findViewById(R.id.cv).performClick();
        Intent news = started(screen);
        assertEquals(NewsInDetail.class.getName(), news.getComponent().getClassName());
        assertEquals(ArticleTest.J + "101", news.getStringExtra("link"));
        assertEquals(1, Bookmark_tab.bookmark_page);

        screen.pager_bm.setCurrentItem(1, false);
        Host.settle(200);
        // Moving the pager without smooth scrolling and then settling lets the photo tab's
        // fragment be created before it is looked up.
        assertEquals("The bridge at dawn.", title(row(tab(screen, 1).recycler, 1, 0)));
        row(tab(screen, 1).recycler, 1, 0).findViewById(R.id.cv).performClick();
        Photo_bookmark_Detail photo = follow(screen, Photo_bookmark_Detail.class);
        assertEquals("The bridge at dawn.", photo.photodetail_description.getText().toString());
        // Un-bookmarking on the photo's own screen deletes the row at once and then starts the
        // bookmark screen again, which must open on tab 1 rather than the news tab.
        photo.toolbar_bookmark.performClick();
        assertEquals("removed from the photo's own screen", 0, rows("dinamalarlite_phototable"));
        BookmarkActivity photos = follow(photo, BookmarkActivity.class);
        assertEquals("the screen comes back on the photo tab", 1, photos.pager_bm.getCurrentItem());

        screen.pager_bm.setCurrentItem(2, false);
        Host.settle(200);
        // The third tab holds the video bookmark, and a tap on it starts VideoDetail.
        row(tab(screen, 2).recycler, 1, 0).findViewById(R.id.cv).performClick();
        assertEquals(VideoDetail.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void newsSavedWithoutAnImageShowsTheDefaultThumbnail() throws Exception {
        MainActivity main = startApp();
        ArticleTest.plainArticle().toolbar_bookmark.performClick();
        // The article from plainArticle has no image, so its row must fall back to the bundled
        // default thumbnail. That drawable is set later, hence the wait before its resource id is
        // checked.
        final ImageView thumb = row(tab(bookmarks(main), 0).recycler, 1, 0).findViewById(R.id.thum_img_bm);
        Host.waitFor("the default thumbnail", () -> thumb.getDrawable() != null);
        assertEquals(R.drawable.default_thumb_lite, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarksOpenWithThreeEmptyTabsBeforeTheFeedHasAnswered() throws Exception {
        // With the feed server stopped the main screen builds without feed data, yet the bookmark
        // screen still shows three tabs and the news tab's empty panel.
        server.stop();
        try {
            BookmarkActivity screen = bookmarks(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertEquals(3, screen.pager_bm.getAdapter().getCount());
            assertTrue(shown(tab(screen, 0).bm_empty));
        } finally {
            startServer();
        }
    }

    @Test
    public void unbookmarkingRemovesTheRowAndAnEmptyTabSaysSo() throws Exception {
        MainActivity main = startApp();
        NewsInDetail article = ArticleTest.article(main, 0);
        article.toolbar_bookmark.performClick();
        assertEquals(1, rows("dinamalarlite_newstable"));
        // A second tap on the same button deletes the row and puts back the outlined icon.
        article.toolbar_bookmark.performClick();
        assertEquals(0, rows("dinamalarlite_newstable"));
        assertEquals(R.drawable.bookmark_border, background(article.toolbar_bookmark));

        BookmarkActivity screen = bookmarks(main);
        assertTrue(shown(tab(screen, 0).bm_empty));
    }

    @Test
    public void longPressSelectsRowsAndDeleteRemovesThemAfterConfirming() throws Exception {
        MainActivity main = startApp();
        ArticleTest.article(main, 0).toolbar_bookmark.performClick();
        ArticleTest.article(main, 2).toolbar_bookmark.performClick();
        BookmarkActivity screen = bookmarks(main);
        Bookmark_tab news = tab(screen, 0);
        // The first press is a long press, which starts the action mode with one row selected. The
        // second, a short press, adds the other row while the mode is active, so the title counts
        // 2.
        press(news.recycler, row(news.recycler, 2, 0), true);
        assertNotNull("a long press opens the action bar", news.mActionMode);
        assertEquals("1 Selected", news.mActionMode.getTitle().toString());
        press(news.recycler, row(news.recycler, 2, 1), false);
        assertEquals("2 Selected", news.mActionMode.getTitle().toString());

        // Calls the action-mode callback directly with the delete item, as a tap on that menu
        // entry would, and then accepts the confirmation dialog.
        news.mActionModeCallback.onActionItemClicked(news.mActionMode, news.context_menu.findItem(R.id.action_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(200);
        assertEquals(0, rows("dinamalarlite_newstable"));
        // After the delete the screen restarts itself with the extra "layout" set to 0, the news
        // tab.
        Intent again = started(screen);
        assertEquals(BookmarkActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(0, again.getIntExtra("layout", -1));
    }
}
