package com.fenvedex.dinamalarlite;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenvedex.dinamalarlite.PagerAdapter.ViewPagerAdapter_bookmark;

/**
 * The bookmark screen: news, photo and video tabs of Bookmark_tab pages. The "layout" extra is the
 * page to open first (news 0, photo 1, video 2). pager_bm is static because Bookmark_tab reaches
 * it through an instance it creates itself, not through this running activity.
 */
public class BookmarkActivity extends AppCompatActivity {
    public static ViewPager pager_bm;
    public SlidingTabLayout tabs;
    public LinearLayout back;
    public Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }
        pager_bm = (ViewPager) findViewById(R.id.pager_bm);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pager_bm.setAdapter(new ViewPagerAdapter_bookmark(getSupportFragmentManager(), 3));
        pager_bm.setCurrentItem(getIntent().getIntExtra("layout", 0));
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(getApplicationContext(), R.color.setTabIndicatorColor);
            }
        });
        tabs.setViewPager(pager_bm);
    }

    /**
     * Bookmark_tab has only an int constructor, so its pages must not be restored from a saved
     * state; the recreated screen rebuilds them from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }
}
