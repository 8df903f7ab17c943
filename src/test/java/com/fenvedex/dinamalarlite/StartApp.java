package com.fenvedex.dinamalarlite;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import feedserver.FeedServer;

/**
 * Starts the app the way a device would, with Robolectric as its host: the feed replacement serves
 * the sample content (or the file named by -Dcontent=...), MainActivity is launched and loads its
 * tabs, then the texts on screen are printed and a screenshot is saved as target/start-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedServer server = FeedServer.start(new File(System.getProperty("content", "stubs/feed/sample-content.json")));
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final View screen = activity.getWindow().getDecorView();
            Host.waitFor("the tabs and their first lists", () -> MainActivity.pager != null
                    && MainActivity.pager.getAdapter() != null && MainActivity.pager.getAdapter().getCount() > 0
                    && screen.findViewById(R.id.recycler) != null && Host.texts(screen).size() > 8);
            Host.settle(3000);
            for (String text : Host.texts(screen)) {
                System.out.println(text);
            }
            File shot = new File("target/start-screen.png");
            Host.screenshot(activity, shot);
            System.out.println("screenshot: " + shot.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
