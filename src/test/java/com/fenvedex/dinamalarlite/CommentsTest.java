/*
 * Checks the comment screens and the comment form against the test server, on the white screens
 * opened from articles and on the dark ones. list waits until the comments container holds an
 * exact number of rows, and comments builds the extras the list screens read: link, guid, category
 * and title. The form test walks the field checks, a post that fails while the server is stopped
 * and one that succeeds. It then reopens the list to see the new row, so the order of these steps
 * matters.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenvedex.dinamalarlite.CommentActivity.AnonymousComment;
import com.fenvedex.dinamalarlite.CommentActivity.AnonymousCommentWhite;
import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.CommentActivity.MoreCommentsWhite;
import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reading comments with their replies, and writing a comment or a reply: the form's checks, the
 * post and the server's answer, after which the comment is in the list.
 */
public class CommentsTest extends AppTest {
    /**
     * Base of the comment list links; the article or video guid is appended, as in COMMENTS +
     * "101".
     */
    static final String COMMENTS = ArticleTest.J + "comments/";

    /**
     * Waits for an exact count rather than at least one row, so a list that is missing a reply or
     * has an extra row times out.
     */
    static ViewGroup list(final android.app.Activity screen, final int comments) throws Exception {
        final ViewGroup list = screen.findViewById(R.id.comments_linear);
        Host.waitFor(comments + " comments", () -> list.getChildCount() == comments);
        return list;
    }

    /**
     * The category is always "city". Callers set the target class themselves, and the form also
     * needs "replyid".
     */
    static Intent comments(String link, int guid, String title) {
        return new Intent().putExtra("more_comments", link).putExtra("guid", guid)
                .putExtra("categoryname", "city").putExtra("title", title);
    }

    @Test
    public void articleCommentsListRepliesAndOpenTheFormForAReplyOrANewComment() throws Exception {
        NewsInDetail article = ArticleTest.article(startApp(), 0);
        article.toolbar_comment.performClick();
        MoreCommentsWhite screen = follow(article, MoreCommentsWhite.class);
        // The article's one comment and its reply are separate rows of the same container, with
        // the reply right after its parent.
        ViewGroup list = list(screen, 2);
        assertEquals("First comment", ArticleTest.text(list.getChildAt(0), R.id.coments_dec));
        assertEquals("Asha", ArticleTest.text(list.getChildAt(0), R.id.com_name));
        assertEquals("A reply", ArticleTest.text(list.getChildAt(1), R.id.coments_dec));

        // Replying passes the parent comment's id 901 as replyid, together with the article's guid
        // and title.
        list.getChildAt(0).findViewById(R.id.reply_icon).performClick();
        Intent reply = started(screen);
        assertEquals(AnonymousCommentWhite.class.getName(), reply.getComponent().getClassName());
        assertEquals(901, reply.getIntExtra("replyid", -1));
        assertEquals(101, reply.getIntExtra("guid", -1));
        assertEquals("Gallery article", reply.getStringExtra("title"));
        // The add button opens the same form with replyid 0, which makes a new top-level comment.
        screen.add_com.performClick();
        assertEquals(0, started(screen).getIntExtra("replyid", -1));
    }

    @Test
    public void formChecksItsFieldsInOrderThenPostsAndTheCommentShows() throws Exception {
        startApp();
        Intent extras = comments(null, 101, "Gallery article").putExtra("replyid", 0);
        AnonymousCommentWhite form = open(AnonymousCommentWhite.class, new Intent(extras).setClass(app(), AnonymousCommentWhite.class));
        assertEquals("Gallery article", form.postcom_title.getText().toString());
        // Each tap shows only the first failing check: name, then email presence, then an empty
        // comment. The email's format is checked only once all three are filled, so "not-a-mail"
        // passes until the comment is set.
        form.txtpost.performClick();
        assertEquals("Name is required!", form.edtname.getError().toString());
        form.edtname.setText("Tester");
        form.txtpost.performClick();
        assertEquals("Email Id is required!", form.edtemail.getError().toString());
        form.edtemail.setText("not-a-mail");
        form.txtpost.performClick();
        assertEquals("Comment should not be empty", form.edtcomment.getError().toString());
        form.edtcomment.setText("A new comment");
        form.txtpost.performClick();
        assertEquals("Email Id is not valid", form.edtemail.getError().toString());

        form.edtemail.setText("tester@mail.example");
        // Stopping the server makes the post fail. The finally block restarts it even if the wait
        // times out.
        server.stop();
        try {
            form.txtpost.performClick();
            Host.waitFor("the failed post", () -> ShadowToast.getLatestToast() != null);
        } finally {
            startServer();
        }
        assertEquals("Comment not posted, please try again", ShadowToast.getTextOfLatestToast());
        // A failed post leaves the form open with its fields filled, so the next tap posts again.
        assertFalse("the form stays for another try", form.isFinishing());
        form.txtpost.performClick();
        Host.waitFor("the server's answer", () -> form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // A successful post keeps the name in the "Comments" preferences under "user".
        assertEquals("Tester", form.getSharedPreferences("Comments", 0).getString("user", ""));

        MoreCommentsWhite screen = open(MoreCommentsWhite.class, comments(COMMENTS + "101", 101, "Gallery article")
                .setClass(app(), MoreCommentsWhite.class));
        // The new comment comes back from the server as the third row, and the article's toolbar
        // count goes from 2 to 3.
        assertEquals("A new comment", ArticleTest.text(list(screen, 3).getChildAt(2), R.id.coments_dec));
        assertEquals("3", ArticleTest.article(startApp(), 0).toolbarcomments_count.getText().toString());
    }

    @Test
    public void darkScreensListAndPostAReply() throws Exception {
        startApp();
        MoreComments screen = open(MoreComments.class, comments(COMMENTS + "201", 201, "First video").setClass(app(), MoreComments.class));
        ViewGroup list = list(screen, 1);
        assertEquals("Video comment", ArticleTest.text(list.getChildAt(0), R.id.coments_dec));
        list.getChildAt(0).findViewById(R.id.reply_icon).performClick();
        AnonymousComment form = follow(screen, AnonymousComment.class);
        form.edtname.setText("Tester");
        form.edtemail.setText("tester@mail.example");
        form.edtcomment.setText("A dark reply");
        form.txtpost.performClick();
        Host.waitFor("the server's answer", () -> form.isFinishing());

        // Reopening the dark list shows the reply as the second row, right after its parent.
        MoreComments again = open(MoreComments.class, comments(COMMENTS + "201", 201, "First video").setClass(app(), MoreComments.class));
        assertEquals("A dark reply", ArticleTest.text(list(again, 2).getChildAt(1), R.id.coments_dec));
    }

    @Test
    public void listThatFailsShowsErrorRetriesWithItsTitleAndIsReported() throws Exception {
        startApp();
        // Guid 999 has no comment list on the server, so the error panel appears, and its retry
        // restarts the screen with the same title.
        final MoreCommentsWhite missing = open(MoreCommentsWhite.class, comments(COMMENTS + "999", 999, "Lost")
                .setClass(app(), MoreCommentsWhite.class));
        Host.waitFor("the error panel", () -> shown(missing.net_error_layout));
        missing.nw_error.performClick();
        assertEquals("Lost", started(missing).getStringExtra("title"));

        // A page that is not a comment list also fails, and that failure is reported to the server
        // with the page's url.
        String page = "http://rss.newsfeed.example/pages/aboutus";
        final MoreComments broken = open(MoreComments.class, comments(page, 1, "Broken").setClass(app(), MoreComments.class));
        Host.waitFor("the error panel", () -> shown(broken.net_error_layout));
        broken.nw_error.performClick();
        assertEquals("Broken", started(broken).getStringExtra("title"));
        Host.waitFor("the error report", () -> !server.reports().isEmpty());
        assertEquals(page, server.reports().get(0).get("url"));
    }
}
