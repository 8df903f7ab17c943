package com.fenvedex.dinamalarlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fenvedex.dinamalarlite.Adapter.ItemAdapter;
import com.fenvedex.dinamalarlite.LiteTab.Bookmark_tab;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import feedserver.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the feed replacement, which serves the tests'
 * own content. The app keeps flags in static fields, which outlive a test, so each test starts
 * from the values a fresh process has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public abstract class AppTest {
    protected static FeedServer server;

    /** Every test gets a server with only the content, nothing posted before. */
    protected static void startServer() throws Exception {
        server = FeedServer.start(new File("src/test/resources/feed-content.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Before
    public void freshProcess() throws Exception {
        if (server != null) {
            server.stop();
        }
        startServer();
        Field shown = ItemAdapter.class.getDeclaredField("item_adaptershow");
        shown.setAccessible(true);
        shown.set(null, false);
        ItemAdapter.itemadapter_f = false;
        MainActivity.PushScroll = false;
        NotificationOpenedHandler.tlink = null;
        NotificationOpenedHandler.ttype = null;
        JSONClient.loaderror = 0;
        Bookmark_tab.bookmark_page = 0;
        // Glide's engine would wait forever on loads whose answers the last test's looper dropped.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Launches the app online and waits until its tabs are built. */
    protected static MainActivity startApp() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View pager = main.findViewById(R.id.pager);
        Host.waitFor("the main tabs", () -> MainActivity.pager == pager && MainActivity.pager.getAdapter() != null
                && MainActivity.pager.getAdapter().getCount() > 0);
        // The storage permission request is the first thing an online start opens.
        Intent first = shadowOf(main).peekNextStartedActivity();
        if (first != null && first.getComponent() == null) {
            shadowOf(main).getNextStartedActivity();
        }
        return main;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started, which must be of the given class, now running. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent started(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        Host.waitFor("a started activity", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The first fragment of the given class that the activity holds, once it has its view. */
    protected static <F extends Fragment> F fragment(final FragmentActivity activity, final Class<F> type) throws Exception {
        final Object[] found = new Object[1];
        Host.waitFor("a " + type.getSimpleName(), () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (found[0] == null && type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits until the list has the given number of rows laid out and returns the row at position. */
    protected static View row(final RecyclerView list, final int rows, int position) throws Exception {
        Host.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger put on the target's child where it is shown, held past the long-press time or lifted
     * at once for a tap.
     */
    protected static void press(View target, View child, boolean hold) throws Exception {
        long down = SystemClock.uptimeMillis();
        float x = child == target ? target.getWidth() / 2f : child.getX() + child.getWidth() / 2f;
        float y = child == target ? target.getHeight() / 2f : child.getY() + child.getHeight() / 2f;
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            Host.settle(300);
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawable resource a view's background was made from. */
    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Clicks the shown view whose text is exactly the given one. */
    protected static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shown reads " + text);
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String texts(Activity activity) {
        return String.join("\n", Host.texts(activity.getWindow().getDecorView()));
    }
}
