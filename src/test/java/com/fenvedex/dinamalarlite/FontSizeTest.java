/*
 * Checks that the font slider on the article, video and photo screens stores one size that the
 * other screens pick up. sp turns a view's text size from pixels back into sp by dividing by the
 * display's scaled density. The second test walks the slider across band edges and reads the
 * stored size after each move.
 */
package com.fenvedex.dinamalarlite;

import android.widget.TextView;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The font size: the slider on the detail screens stores a size of 18 to 30 sp that every screen
 * then uses.
 */
public class FontSizeTest extends AppTest {

    static float sp(TextView text) {
        return text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void sizeSetOnOneScreenIsKeptForEveryScreen() throws Exception {
        MainActivity main = startApp();
        NewsInDetail article = ArticleTest.article(main, 0);
        // Progress 30 stands for 24 sp. At 60 the body text is 30 sp and the title two sp larger.
        assertEquals("24 sp until the slider moves", 30, article.font_seekBar.getProgress());
        article.toolbar_font.performClick();
        assertTrue(shown(article.fontchange_seekbar));
        article.font_seekBar.setProgress(60);
        assertEquals(30, SharedPreference.getDefaults("font_progress", app()));
        assertEquals(30f, sp(article.news_desc), 0.01);
        assertEquals(32f, sp(article.newsdetail_title), 0.01);

        VideoDetail video = VideoTest.video(main, 0);
        assertEquals(60, video.font_seekBar.getProgress());
        assertEquals(30f, sp(video.videodetail_description), 0.01);

        PhotoDetail album = PhotoAlbumTest.album(main);
        assertEquals(60, album.font_seekBar.getProgress());
        assertEquals(30f, sp(PhotoAlbumTest.page(album, 0).photodetail_description), 0.01);
        album.font_seekBar.setProgress(12);
        // Progress 12 falls in the 11 to 15 band, which gives 21 sp.
        assertEquals(21f, sp(PhotoAlbumTest.page(album, 0).photodetail_description), 0.01);
    }

    @Test
    public void everyBandOfFiveSliderStepsIsOneSp() throws Exception {
        MainActivity main = startApp();
        NewsInDetail article = ArticleTest.article(main, 0);
        PhotoDetail album = PhotoAlbumTest.album(main);
        // Pairs of slider progress and expected sp: 0 and 1 give 18, 2 to 5 give 19, and from then
        // on each band of five steps adds one. So 6 gives 20, 26 to 30 give 24, and 56 to 60 give
        // 30.
        int[][] bands = {{0, 18}, {1, 18}, {2, 19}, {5, 19}, {6, 20}, {30, 24}, {31, 25}, {55, 29}, {56, 30}, {60, 30}};
        for (int[] band : bands) {
            article.font_seekBar.setProgress(band[0]);
            assertEquals("article at " + band[0], band[1], SharedPreference.getDefaults("font_progress", app()));
            // SeekBar does not call its listener when the progress is set to its current value, so
            // the album slider is first moved one step away.
            album.font_seekBar.setProgress(band[0] == 0 ? 1 : band[0] - 1);
            album.font_seekBar.setProgress(band[0]);
            assertEquals("album at " + band[0], band[1], SharedPreference.getDefaults("font_progress", app()));
        }
    }
}
