/*
 * Exercises the main screen under Robolectric with the test server as the feed: the four tabs, the
 * ticker and the privacy prompt, the offline and network-error panels with their retry buttons,
 * refresh and the settings panel. Connectivity is cut by offline and restored by setting the
 * shadow ConnectivityManager's active network. The feed is cut by stopping the server, which each
 * such test restarts in finally. Several checks read static fields of MainActivity and JSONClient
 * rather than views of one screen.
 */
package com.fenvedex.dinamalarlite;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: start online and offline, the feed error, the ticker, refresh and the settings
 * panel.
 */
public class MainScreenTest extends AppTest {
    /**
     * Base of the non-feed pages on the test server; "aboutus" under it serves as a url that does
     * not load as a feed.
     */
    private static final String PAGES = "http://rss.newsfeed.example/pages/";

    @Test
    public void startOnlineShowsTabsTickerAndPrivacyPromptUntilAgreed() throws Exception {
        MainActivity main = startApp();
        PagerAdapter tabs = MainActivity.pager.getAdapter();
        // There are four tabs, and the pager starts on the second one, News, not on Live.
        assertEquals(4, tabs.getCount());
        assertEquals("Live News Photos Videos", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " "
                + tabs.getPageTitle(2) + " " + tabs.getPageTitle(3));
        assertEquals("the news tab opens first", 1, MainActivity.pager.getCurrentItem());
        clickText(main, "Videos");
        assertEquals("a tab title opens its page", 3, MainActivity.pager.getCurrentItem());
        TextView ticker = main.findViewById(R.id.scroll);
        assertTrue(ticker.isShown());
        assertEquals("Ticker text for the tests", ticker.getText().toString());

        // The prompt shows only after the screen has run for a while, hence the wait. Agreeing
        // stores the string "true" under "privacy_pmpt".
        final View prompt = main.findViewById(R.id.Privacy_prompt);
        Host.waitFor("the privacy prompt", () -> prompt.isShown());
        assertEquals("Names and mails are kept for comments only.",
                ((TextView) main.findViewById(R.id.Privacy_description)).getText().toString());
        main.findViewById(R.id.agree_btn).performClick();
        assertFalse(prompt.isShown());
        assertEquals("true", SharedPreference.get_item("privacy_pmpt", app()));

        // A new start after agreeing lets 1.5 seconds pass, and the prompt must stay hidden.
        MainActivity again = startApp();
        Host.settle(1500);
        assertFalse(again.findViewById(R.id.Privacy_prompt).isShown());
    }

    @Test
    public void offlineStartShowsNoInternetPanelWithSettingsAndRetry() throws Exception {
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main.findViewById(R.id.no_internet)));

        // Retry while offline starts nothing. Once the shadow manager reports a connected Wi-Fi
        // network, the same button relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        clickText(main, "Retry");
        assertNull("still offline, nothing is relaunched", shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.onClickopenset).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        clickText(main, "Retry");
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void unreachableFeedShowsNetworkErrorPanelWhoseRetryRelaunches() throws Exception {
        server.stop();
        try {
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.waitFor("the network-error panel", () -> shown(main.findViewById(R.id.network_error)));
            clickText(main, "Retry");
            // Retry from the network-error panel sets JSONClient.loaderror to 1 and relaunches the
            // screen.
            assertEquals(1, JSONClient.loaderror);
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            startServer();
        }
    }

    @Test
    public void configThatFailsToLoadShowsErrorPanelAndReportsTheUrl() throws Exception {
        final MainActivity main = startApp();
        // Pointing the static feed url at a plain page makes the refresh fail. The tabs are
        // hidden, and a report with that url and a non-empty message reaches the server.
        MainActivity.url = PAGES + "aboutus";
        clickText(main, "Refresh");
        Host.waitFor("the network-error panel", () -> shown(main.findViewById(R.id.network_error)));
        assertFalse(MainActivity.tabs.isShown());
        Host.waitFor("the error report", () -> !server.reports().isEmpty());
        Map<String, String> report = server.reports().get(0);
        assertEquals(PAGES + "aboutus", report.get("url"));
        assertFalse(report.get("message").isEmpty());
    }

    @Test
    public void tickerTapOpensFirstPageAndCloseHidesIt() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.scroll).performClick();
        // Tapping the ticker moves the pager to page 0, Live.
        assertEquals(0, MainActivity.pager.getCurrentItem());
        main.findViewById(R.id.close_scroll).performClick();
        assertFalse(main.findViewById(R.id.scroll).isShown());
        assertFalse(main.findViewById(R.id.close_scroll).isShown());
    }

    @Test
    public void refreshRebuildsTabsOnlineAndToastsOffline() throws Exception {
        MainActivity main = startApp();
        final PagerAdapter before = MainActivity.pager.getAdapter();
        clickText(main, "Refresh");
        // Refresh online replaces the adapter, so the wait compares it with the old one by
        // identity rather than by page count, which stays 4.
        Host.waitFor("new tabs", () -> MainActivity.pager.getAdapter() != before);
        assertEquals(4, MainActivity.pager.getAdapter().getCount());

        offline();
        // Offline, refresh only shows a toast.
        clickText(main, "Refresh");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsPanelRowsSwitchesAndBack() throws Exception {
        final MainActivity main = startApp();
        clickText(main, "Settings");
        final View settings = main.findViewById(R.id.settings);
        Host.waitFor("the settings panel", () -> settings.isShown());
        assertEquals("1.0", ((TextView) main.findViewById(R.id.version_text)).getText().toString());

        // The notification switch starts on, so one click stores false.
        main.findViewById(R.id.notification_switch).performClick();
        assertFalse(main.getSharedPreferences("notification", 0).getBoolean("notify_switch", true));

        // The ticker switch hides the ticker and stores false. Switching back stores true, but the
        // ticker reappears only after the looper has run.
        main.findViewById(R.id.scroll_news_switch).performClick();
        assertFalse(main.findViewById(R.id.scroll).isShown());
        assertFalse(SharedPreference.get_scroll("scroll", app()));
        main.findViewById(R.id.scroll_news_switch).performClick();
        assertTrue(SharedPreference.get_scroll("scroll", app()));
        Host.waitFor("the ticker", () -> main.findViewById(R.id.scroll).isShown());

        // About, privacy and terms each open a screen named by EXTRA_TEXT: "aboutus",
        // "privacy_policy" and "terms".
        main.findViewById(R.id.about_us).performClick();
        assertEquals("aboutus", started(main).getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.privacy).performClick();
        assertEquals("privacy_policy", started(main).getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.terms_set).performClick();
        assertEquals("terms", started(main).getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.ratethisapp_layout).performClick();
        Intent rate = started(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(PAGES + "rateapp", rate.getDataString());

        main.findViewById(R.id.sendfeedback_layout).performClick();
        // Feedback and share start chooser intents that carry the real intent in EXTRA_INTENT. The
        // feedback mail is bound to one package, and its body includes the version.
        Intent feedback = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", feedback.getPackage());
        assertEquals("mail@newsfeed.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 1.0"));

        main.findViewById(R.id.sharethisapp_layout).performClick();
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGES + "shareapp", share.getStringExtra(Intent.EXTRA_TEXT));

        // The first back closes the settings panel and keeps the activity; the second back
        // finishes it.
        main.onBackPressed();
        assertFalse(settings.isShown());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
