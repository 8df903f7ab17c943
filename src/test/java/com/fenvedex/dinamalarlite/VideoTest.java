/*
 * Opens a video from the video tab and checks the screen built from the feed's video detail:
 * title, description, category, the player with its thumbnail, and the related videos. A tap on a
 * related video starts that video and finishes the current screen. The comment button opens
 * MoreComments with the item's comments URL, and share starts a chooser whose wrapped Intent
 * carries the video's share page.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.LiteTab.Videostab;

import org.junit.Test;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The video screen: its text, the player stand-in with the thumbnail, related videos, comments and
 * sharing.
 */
public class VideoTest extends AppTest {

    /** Opens the video at that row of the video tab, as a tap on its card does. */
    static VideoDetail video(MainActivity main, int position) throws Exception {
        row(fragment(main, Videostab.class).recycler, 3, position).findViewById(R.id.cv_video).performClick();
        final VideoDetail video = follow(main, VideoDetail.class);
        // The share button is used as the sign that the detail has loaded, so the video() helper
        // returns only a filled-in screen.
        Host.waitFor("the video", () -> video.share.isEnabled());
        return video;
    }

    @Test
    public void videoShowsTextPlayerAndRelatedVideosThatOpenInItsPlace() throws Exception {
        final VideoDetail video = video(startApp(), 0);
        assertEquals("First video", video.videodetail_title.getText().toString());
        // Trimmed because the description text can carry surrounding whitespace.
        assertEquals("First video text.", video.videodetail_description.getText().toString().trim());
        assertEquals("City", video.videodetail_category.getText().toString());
        final JZVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertTrue(shown(player));
        // The thumbnail loads asynchronously into the player's thumbImageView, so the test waits
        // for it.
        Host.waitFor("the thumbnail", () -> player.thumbImageView.getDrawable() != null);

        ViewGroup related = video.findViewById(R.id.relatednews_linear);
        assertEquals("Second video", ArticleTest.text(related, R.id.relatednews_title1));
        assertEquals("Third video", ArticleTest.text(related, R.id.relatednews_title2));
        related.findViewById(R.id.related_img1).performClick();
        assertEquals(ArticleTest.J + "202", started(video).getStringExtra("link"));
        // Finishing the current screen is what makes the related video open in its place rather
        // than on top of it.
        assertTrue(video.isFinishing());
    }

    @Test
    public void commentsOpenTheDarkListAndShareSendsTheVideoLink() throws Exception {
        VideoDetail video = video(startApp(), 0);
        assertEquals("1", video.toolbarcomments_count.getText().toString());
        video.toolbar_comment.performClick();
        Intent comments = started(video);
        assertEquals(MoreComments.class.getName(), comments.getComponent().getClassName());
        // The more_comments extra is the detail's CommentsLink, J + "comments/" + id, here for
        // video 201.
        assertEquals(ArticleTest.J + "comments/201", comments.getStringExtra("more_comments"));

        video.share.performClick();
        // Share starts a chooser, so the actual send Intent is read from its EXTRA_INTENT.
        Intent share = started(video).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://rss.newsfeed.example/share/201", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
