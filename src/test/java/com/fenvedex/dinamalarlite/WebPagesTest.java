/*
 * Opens the config's pages from the privacy prompt's headings and the about row, and checks that
 * WebActivity loads HOST/pages/<key> for each. When offline, a tap starts nothing and shows a
 * toast instead.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config's pages: the privacy prompt's headings and the settings rows open WebActivity, which
 * maps the page key to the URL the config gave.
 */
public class WebPagesTest extends AppTest {
    /**
     * The base of every page URL the config gives, e.g. PAGES + "aboutus".
     */
    private static final String PAGES = "http://rss.newsfeed.example/pages/";

    static WebActivity page(MainActivity main, View opener) throws Exception {
        opener.performClick();
        return follow(main, WebActivity.class);
    }

    static String loaded(WebActivity page) {
        // Robolectric's WebView shadow records the last URL passed to the WebView, which this
        // reads.
        return shadowOf(page.webview).getLastLoadedUrl();
    }

    @Test
    public void promptHeadingsAndAboutRowOpenTheirPages() throws Exception {
        final MainActivity main = startApp();
        // The headings are tapped only once the prompt is shown.
        Host.waitFor("the privacy prompt", () -> shown(main.findViewById(R.id.Privacy_prompt)));
        WebActivity privacy = page(main, main.findViewById(R.id.Privacy_heading));
        assertEquals(PAGES + "privacypolicy", loaded(privacy));
        assertEquals("Privacy Policy", privacy.title.getText().toString());
        assertEquals(PAGES + "termsandcondition", loaded(page(main, main.findViewById(R.id.Terms_heading))));
        assertEquals(PAGES + "aboutus", loaded(page(main, main.findViewById(R.id.about_us))));

        offline();
        main.findViewById(R.id.Privacy_heading).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Offline, the tap starts no WebActivity and shows "No Internet Connection" instead.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
