/*
 * Shows one stored page in a WebView under a matching heading. onCreate tints the status bar,
 * wires the back button, maps the page key from the intent to a heading and a stored URL, and
 * loads that URL. Any key other than the privacy and terms keys, including a missing one, falls
 * through to About Us.
 */
package com.fenvedex.dinamalarlite;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one of the config's pages. Intent.EXTRA_TEXT carries the page key: "aboutus",
 * "privacy_policy" or "terms". The URLs were stored by ItemAdapter, the privacy policy under
 * "privacy".
 */
public class WebActivity extends AppCompatActivity {
    public WebView webview;
    public TextView title;
    public LinearLayout back;
    public Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The status bar colour calls exist only from Lollipop on; older versions keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor takes effect only with this flag set and the translucent flag
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }
        webview = (WebView) findViewById(R.id.webview);
        title = (TextView) findViewById(R.id.title);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row behaves like the system back button.
                onBackPressed();
            }
        });

        String page = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        String url;
        // Comparing against the constant means a null extra does not throw and falls to the About
        // Us branch.
        if ("privacy_policy".equals(page)) {
            title.setText("Privacy Policy");
            url = SharedPreference.get_item("privacy", getApplicationContext());
        } else if ("terms".equals(page)) {
            title.setText("Terms and Conditions");
            // get_adtag reads the same store as get_item, so this key is read just like the
            // others.
            url = SharedPreference.get_adtag("terms", getApplicationContext());
        } else {
            title.setText("About Us");
            url = SharedPreference.get_item("aboutus", getApplicationContext());
        }
        // Links inside the page open in this view rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        // A key that was never stored reads as "" here rather than null.
        webview.loadUrl(url);
    }
}
