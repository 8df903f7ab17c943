/*
 * Drives the article screen and its zoom screens end to end under Robolectric. Each test either
 * starts the app and taps a news card or opens an article directly, then waits through Host for
 * views that fill in after network replies. It then checks the texts, visible views, started
 * intents, queued downloads and server reports that follow. Articles are addressed by an id
 * appended to J, and the helpers wrap the steps that several tests share.
 */
package com.fenvedex.dinamalarlite;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoomNews;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoomNewsAlbum;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoZoomSingle;
import com.fenvedex.dinamalarlite.LiteTab.Newstab;
import com.fenvedex.dinamalarlite.Model.NewsDetail;
import com.fenvedex.dinamalarlite.Service.NewsDetailService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen: its parts, the in-body gallery, related articles, the single-image zoom,
 * sharing and the error paths.
 */
public class ArticleTest extends AppTest {
    /**
     * The base of the feed's article links. Appending an id such as 101 or 999 gives the value
     * passed as the "link" extra.
     */
    static final String J = "http://rss.newsfeed.example/json/androidlite2_1/";

    /** Opens the article at that row of the news tab, as a tap on its card does. */
    static NewsInDetail article(MainActivity main, int position) throws Exception {
        // Waits for four rows in the news tab, so the position must be 0 to 3, then taps the card
        // view inside that row.
        row(fragment(main, Newstab.class).recycler, 4, position).findViewById(R.id.cv).performClick();
        // follow asserts that the started intent targets NewsInDetail and then launches it.
        final NewsInDetail article = follow(main, NewsInDetail.class);
        // The article's content arrives asynchronously, so the test waits until its detail view is
        // visible.
        Host.waitFor("the article", () -> shown(article.newsdetail));
        return article;
    }

    static String text(View root, int id) {
        // The cast expects the id to name a TextView under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the article whose body ends with the gallery marker, as a push or related link does. */
    static NewsInDetail plainArticle() throws Exception {
        // Opens article 104 directly, with no row tap, as an external link would.
        final NewsInDetail article = open(NewsInDetail.class, new Intent(app(), NewsInDetail.class)
                .putExtra("link", J + "104").putExtra("toolbar_title", ""));
        Host.waitFor("the article", () -> shown(article.newsdetail));
        return article;
    }

    /** The file name the one queued download is saved under. */
    static String savedName() {
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be queued, so each test may trigger only one download before
        // calling this.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Returns the last segment of the destination URI, which is the file name.
        return shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment();
    }

    @Test
    public void galleryArticleShowsBodyGalleryRelatedPairsAndAd() throws Exception {
        // Row 0 is article 101, the one whose share link ends in /101 below.
        NewsInDetail article = article(startApp(), 0);
        assertEquals("Gallery article", article.newsdetail_title.getText().toString());
        assertEquals("01-02-2026 09:00", article.newsdetail_titletime.getText().toString());
        assertEquals("City", article.newsdetail_category.getText().toString());
        assertEquals("2", article.toolbarcomments_count.getText().toString());
        // Trimmed because the rendered body can carry surrounding whitespace.
        assertEquals("Text before the gallery.", article.news_desc.getText().toString().trim());
        assertEquals("Text after the gallery.", article.news_descafter.getText().toString().trim());
        assertFalse("several images show in the gallery, not above the body", shown(article.newsdetail_image));

        ViewGroup related = article.findViewById(R.id.relatednews_linear);
        assertEquals("three related articles give one pair", 1, related.getChildCount());
        assertEquals("Video article", text(related, R.id.relatednews_title1));
        assertEquals("Picture article", text(related, R.id.relatednews_title2));
        assertTrue(shown(article.linearAds));
        assertTrue(article.linearAds.getChildAt(0) instanceof AdView);

        final ViewPager gallery = article.image_slideviewPager;
        // The pager is expected to show exactly two pages of gallery photos.
        assertEquals(2, gallery.getAdapter().getCount());
        // Pager pages are created when it lays out, so the first photo view appears only later.
        Host.waitFor("the gallery's first photo", () -> gallery.findViewById(R.id.imgslide) != null);
        assertEquals("First picture", text(gallery, R.id.footnote));
        gallery.findViewById(R.id.imgslide).performClick();
        PhotoZoomNews zoom = follow(article, PhotoZoomNews.class);
        assertEquals(2, zoom.photozoom_viewpager.getAdapter().getCount());
        assertEquals(0, zoom.photozoom_viewpager.getCurrentItem());
    }

    @Test
    public void galleryZoomOffersSaveStripOnLongPressThatDownloads() throws Exception {
        NewsInDetail article = article(startApp(), 0);
        final ViewPager gallery = article.image_slideviewPager;
        Host.waitFor("the gallery's first photo", () -> gallery.findViewById(R.id.imgslide) != null);
        gallery.findViewById(R.id.imgslide).performClick();
        PhotoZoomNews zoom = follow(article, PhotoZoomNews.class);
        final PhotoZoomNewsAlbum page = fragment(zoom, PhotoZoomNewsAlbum.class);
        // The drawable is set only once the photo has loaded, and the long press needs it.
        Host.waitFor("the photo", () -> page.photodetail_zoomimage.getDrawable() != null);

        // A hold of 300 ms passes the long-press time; the long press should show the save strip
        // and vibrate for 100 ms.
        press(page.photodetail_zoomimage, page.photodetail_zoomimage, true);
        assertTrue(shown(page.save));
        assertEquals(100, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // With hold false, the finger lifts at once, which makes a plain tap.
        press(page.photodetail_zoomimage, page.photodetail_zoomimage, false);
        assertFalse("a tap on the photo closes the strip", shown(page.save));

        press(page.photodetail_zoomimage, page.photodetail_zoomimage, true);
        page.save.performClick();
        assertFalse("shared storage takes no colon in a file name", savedName().contains(":"));
    }

    @Test
    public void videoArticleShowsThePlayerInsteadOfTheImage() throws Exception {
        // Row 1 is the video article.
        NewsInDetail article = article(startApp(), 1);
        assertTrue(shown(article.player));
        assertTrue(shown(article.findViewById(R.id.videoplayer)));
        assertFalse(shown(article.newsdetail_image));
        // Two story images but no gallery marker: the body has no text after a gallery to resize.
        article.font_seekBar.setProgress(60);
        // FontSizeTest.sp reads the body's text size in sp; a slider progress of 60 is expected to
        // give 30 sp.
        assertEquals(30f, FontSizeTest.sp(article.news_desc), 0.01);
    }

    @Test
    public void bodyEndingWithTheGalleryMarkerShowsItsText() throws Exception {
        startApp();
        NewsInDetail article = plainArticle();
        assertEquals("No picture.", article.news_desc.getText().toString().trim());
        // Nothing follows the marker, so the after-gallery text is empty even without trimming.
        assertEquals("", article.news_descafter.getText().toString());
    }

    @Test
    public void articleAsReceivedCanBePassedAsASerializableExtra() throws Exception {
        // Fetches article 101 through the app's own Retrofit service. The absolute link replaces
        // the base URL taken from the root string resource.
        NewsDetail detail = new Retrofit.Builder().baseUrl(app().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(NewsDetailService.class).getnewsdetaiilitem(J + "101").execute().body();
        // writeObject throws NotSerializableException if any object in the model graph is not
        // Serializable, which fails the test without any assertion.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
    }

    @Test
    public void singleImageOpensZoomThatSharesAndDownloads() throws Exception {
        // Row 2 is article 103, which has a single story image.
        NewsInDetail article = article(startApp(), 2);
        assertTrue(shown(article.newsdetail_image));
        article.newsdetail_image.performClick();
        PhotoZoomSingle zoom = follow(article, PhotoZoomSingle.class);
        assertEquals("http://rss.newsfeed.example/images/match.png", zoom.getIntent().getStringExtra("image"));

        zoom.findViewById(R.id.toolbar_zoomshare).performClick();
        // The share goes through a chooser, which wraps the real send intent under EXTRA_INTENT.
        Intent share = started(zoom).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/103", share.getStringExtra(Intent.EXTRA_TEXT));
        zoom.findViewById(R.id.toolbar_download).performClick();
        assertFalse("shared storage takes no colon in a file name", savedName().contains(":"));
    }

    @Test
    public void shareSendsArticleLinkAndRelatedOpensInItsPlace() throws Exception {
        NewsInDetail article = article(startApp(), 0);
        article.share.performClick();
        Intent share = started(article).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/101", share.getStringExtra(Intent.EXTRA_TEXT));

        // The second image of the related pair links to article 103, the "Picture article".
        article.findViewById(R.id.related_img2).performClick();
        Intent related = started(article);
        assertEquals(J + "103", related.getStringExtra("link"));
        // Opening a related article finishes the current screen, so the new one replaces it rather
        // than stacking on top.
        assertTrue(article.isFinishing());
    }

    @Test
    public void missingArticleShowsErrorAndBrokenOneIsAlsoReported() throws Exception {
        startApp();
        // An id that the feed content does not contain.
        Intent missing = new Intent(app(), NewsInDetail.class).putExtra("link", J + "999").putExtra("toolbar_title", "");
        final NewsInDetail notFound = open(NewsInDetail.class, missing);
        Host.waitFor("the error panel", () -> shown(notFound.net_error_layout));
        notFound.nw_error.performClick();
        // The retry button relaunches the screen with the same link.
        assertEquals(J + "999", started(notFound).getStringExtra("link"));
        // A missing article produces no error report to the server.
        assertTrue(server.reports().isEmpty());

        // A page URL rather than article data, so the screen's parsing of it fails.
        String page = "http://rss.newsfeed.example/pages/aboutus";
        final NewsInDetail broken = open(NewsInDetail.class, new Intent(missing).putExtra("link", page));
        Host.waitFor("the error panel", () -> shown(broken.net_error_layout));
        assertTrue(shown(broken.header_toolbarb));
        // The report is posted asynchronously, so the test waits for the server to record it.
        Host.waitFor("the error report", () -> !server.reports().isEmpty());
        Map<String, String> report = server.reports().get(0);
        assertEquals(page, report.get("url"));
    }
}
