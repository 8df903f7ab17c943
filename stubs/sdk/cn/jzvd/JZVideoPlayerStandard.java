// Stand-in for the JiaoZi video player, which no registry serves: a dark box that shows the video's
// thumbnail in thumbImageView and plays nothing.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends FrameLayout {
    public static final int SCREEN_WINDOW_NORMAL = 0;

    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Nothing plays in full screen, so back is never taken by the player. */
    public static boolean backPress() {
        return false;
    }

    public static void clearSavedProgress(Context context, Object url) {
    }

    public static void releaseAllVideos() {
    }

    public boolean setUp(String url, int screen, Object... objects) {
        return true;
    }
}
