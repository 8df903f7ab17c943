/*
 * Runs the app's main screen. onCreate binds the views and opens three SQLite bookmark databases.
 * Only when a connection is found does it ask for storage permission, start OneSignal and fetch
 * the feed with JSONClient. The fetch result arrives in remoteCallListener, which builds the
 * ItemAdapter, wires the settings panel, may show the privacy prompt and opens any screen a
 * notification asked for. The settings switches save to SharedPreferences files and are restored
 * each time the feed answers. Many fields are static, so the URLs, databases, pagers and
 * connectivity checker are reachable from other classes without an instance.
 */
package com.fenvedex.dinamalarlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.fenvedex.dinamalarlite.Adapter.ItemAdapter;
import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.OneSignal.NotificationOpenedHandler;
import com.fenvedex.dinamalarlite.OneSignal.NotificationReceivedHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

/**
 * Several views and the connectivity checker live in static fields, and the lint warning about
 * leaking them that way is silenced for the whole class.
 */
@SuppressLint("StaticFieldLeak")
public class MainActivity extends AppCompatActivity {

    /**
     * Filled from string resources in onCreate; being static, they stay set after this instance
     * and are readable from other classes.
     */
    public static String url, error_url, comment_url;
    /**
     * Assigned in remoteCallListener, not in onCreate, so they stay null until the first feed
     * response arrives.
     */
    public static ViewPager pager, viewpager;
    public static SlidingTabLayout tabs;
    public Animation loading_anim;
    public ItemAdapter itemadapter;
    public Button agree_btn;
    /**
     * Static layout references looked up in onCreate.
     */
    public static RelativeLayout active, splash, network_error;
    public RelativeLayout settings, about_us, privacy, terms, ratethisapp, sendfeedback, sharethisapp, settings_content,
            nonet_layout, neterr_layout, no_internet,privacy_prompt;
    public TextView Privacy_description;
    public TextView privacy_heading, Terms_heading;
    public ImageView close_scroll, set_progress;
    /**
     * Set in onCreate from the package manager; version takes its versionName.
     */
    public PackageInfo pInfo = null;
    public String version;
    public TextView scroll;
    public TextView version_text;
    public CoordinatorLayout rootLayout;
    public Context context;
    public Animation slideright, slideleft, animrotate;

    public SwitchCompat notification_switch, scroll_news_switch;

    /**
     * The last restored switch states; both are true when the preference key is missing.
     */
    public Boolean notify_check, scroll_check;
    public static ConnectivityCheck connection;
    public LinearLayout onClickopenset;
    /**
     * Set to true by a "scroll" notification in remoteCallListener; this class never sets it back
     * to false.
     */
    public static Boolean PushScroll = false;
    /**
     * Font size read in settings_initialise from the "font" file, 24 when nothing is saved.
     */
    public static int fsize;

    public Window window;

    /**
     * Opened in onCreate with openOrCreateDatabase, one private file per bookmark kind; static, so
     * other classes reach the same handles.
     */
    public static SQLiteDatabase db_news, db_photo, db_video;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Base for notification links: remoteCallListener appends the notification's tlink and passes
     * the result as the "link" extra.
     */
    public String pushl = "http://rss.newsfeed.example/json/androidlite2_1/";

    /**
     * JSONClient calls this when the feed request started in onCreate completes. The response
     * object is not read here; the callback is the point at which the pagers, the adapter, the
     * settings panel and the privacy prompt get set up, followed by routing for a pending
     * notification.
     */
    GetJSONListener remoteCallListener = new GetJSONListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onRemoteCallComplete(JSONObject jsonFromNet) {
            // Looked up here rather than in onCreate, so the static pager and tab fields stay null
            // until a response comes back.
            pager = (ViewPager) findViewById(R.id.pager);
            viewpager = (ViewPager) findViewById(R.id.viewpager);
            tabs = (SlidingTabLayout) findViewById(R.id.tabs);
            // The loading indicator is shown and started before ItemAdapter is built, and the
            // adapter receives that indicator along with the ticker views.
            set_progress.setVisibility(View.VISIBLE);
            set_progress.startAnimation(loading_anim);
            itemadapter = new ItemAdapter(MainActivity.this, viewpager, set_progress, scroll, close_scroll, getApplicationContext());
            // Settings listeners and restored switch states are applied only here. Offline,
            // onCreate never starts the fetch, so the settings panel stays unwired for that run.
            settings_initialise();
            String privacy;
            // The flag is kept as a string; any value that does not contain "true" brings the
            // prompt back.
            privacy=  SharedPreference.get_item("privacy_pmpt",getApplicationContext());
            if(!privacy.contains("true")){
                privacy_initialise();
            }

            // NotificationOpenedHandler keeps the link and type in static fields, and a non-empty
            // link starts the matching detail screen. Example: ttype "video" with tlink "123"
            // starts VideoDetail with pushl followed by "123" as "link" and an empty toolbar
            // title.
            if(NotificationOpenedHandler.tlink!=null && NotificationOpenedHandler.tlink.length()>0)
            {
                switch (NotificationOpenedHandler.ttype) {
                    case "news": {
                        Intent n = new Intent(getApplicationContext(), NewsInDetail.class);
                        // += writes into the field itself, so pushl holds the full link after
                        // this.
                        pushl+=NotificationOpenedHandler.tlink;
                        n.putExtra("link", pushl);
                        n.putExtra("toolbar_title", "");
                        startActivity(n);
                        break;
                    }
                    case "video": {
                        Intent n = new Intent(getApplicationContext(), VideoDetail.class);
                        pushl+=NotificationOpenedHandler.tlink;
                        n.putExtra("link", pushl);
                        n.putExtra("toolbar_title", "");
                        startActivity(n);
                        break;
                    }
                    case "photo": {
                        Intent n = new Intent(getApplicationContext(), PhotoDetail.class);
                        pushl+=NotificationOpenedHandler.tlink;
                        n.putExtra("link", pushl);
                        n.putExtra("toolbar_title", "");
                        startActivity(n);
                        break;
                    }
                    // Opens no screen and only raises the static PushScroll flag; a type that
                    // matches none of the four cases does nothing.
                    case "scroll": {
                        PushScroll = true;
                        break;
                    }
                }
            }
        }
    };

    /**
     * Shows the privacy prompt one second later and wires its buttons. Agreeing hides it and
     * stores "privacy_pmpt" as "true", which the check in remoteCallListener reads, so later
     * launches skip the prompt. Both headings open WebActivity with a page key in EXTRA_TEXT, but
     * only when ConnectivityCheck reports a connection; otherwise a toast is shown.
     */
    private void privacy_initialise() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                privacy_prompt.setVisibility(View.VISIBLE);
                // The text shown is the stored "privacydesc" value, and the same value is logged.
                Privacy_description.setText(SharedPreference.get_item("privacydesc",getApplicationContext()));
                Log.w("privacy_desc",SharedPreference.get_item("privacydesc",getApplicationContext()));
                privacy_prompt.startAnimation(slideleft);
            }
        }, 1 * 1000);


        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_prompt.setVisibility(View.GONE);
                // Stored with set_item as a string, which matches the contains("true") test that
                // decides whether the prompt is shown.
                SharedPreference.set_item("privacy_pmpt","true", MainActivity.this);
            }
        });

        privacy_heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connection.connectioncheck()) {
                    Intent web = new Intent(MainActivity.this, WebActivity.class);
                    web.putExtra(Intent.EXTRA_TEXT, "privacy_policy");
                    startActivity(web);
                } else
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        Terms_heading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connection.connectioncheck()) {
                    Intent web = new Intent(MainActivity.this, WebActivity.class);
                    web.putExtra(Intent.EXTRA_TEXT, "terms");
                    startActivity(web);
                } else
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runtime permission checks exist only from API 23 (M); on older versions nothing is asked
     * here. Request code 1 is sent, but onRequestPermissionsResult does not look at the code.
     */
    private void requestpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck_storage = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionCheck_storage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }

    /**
     * Wires every settings row and both switches, then restores the switch states. The listeners
     * are attached before the setChecked calls below. So restoring a state that differs from a
     * switch's current one fires its listener: the notification listener rewrites its preference
     * and calls OneSignal.setSubscription, and the scroll listener may build another ItemAdapter.
     */
    private void settings_initialise() {
        version_text.setText(version);
        ratethisapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW opens whatever URI the stored "rateapp" value parses to.
                Intent ratuspage = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreference.get_item("rateapp", getApplicationContext())));
                startActivity(ratuspage);
            }
        });

        sendfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail body carries the maker, model, Android release and this app's
                // versionName ahead of the fixed message. setPackage limits the send to one mail
                // app package, and the chooser wraps that intent.
                String model = Build.MODEL;
                String manuf = Build.MANUFACTURER;
                String androidversion = Build.VERSION.RELEASE;
                Intent send_feed = new Intent(Intent.ACTION_SEND);
                send_feed.setType("plain/text");
                send_feed.setPackage("com.google.android.gm");
                // EXTRA_EMAIL takes an array; the single recipient is the stored "feedback" value.
                send_feed.putExtra(Intent.EXTRA_EMAIL, new String[]{SharedPreference.get_item("feedback", getApplicationContext())});
                send_feed.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject));
                send_feed.putExtra(Intent.EXTRA_TEXT, "Phone: " + manuf + " \nModel: " + model + " \nAndroid Version: " + androidversion + " \nMorning Post Lite Version: " + version + "\n " + getString(R.string.mail_feedback_message));
                startActivity(Intent.createChooser(send_feed, getString(R.string.title_send_feedback)));
            }
        });

        sharethisapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "Morning Post Lite App");
                // The shared text is the stored "shareapp" value, offered through a chooser.
                shareintent.putExtra(Intent.EXTRA_TEXT, SharedPreference.get_item("shareapp", getApplicationContext()));
                shareintent.setType("text/plain");
                startActivity(Intent.createChooser(shareintent, "Share Morning Post Lite Via"));
            }
        });

        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The about, privacy and terms rows share one pattern: WebActivity gets a page key
                // in EXTRA_TEXT ("aboutus", "privacy_policy" or "terms"), and offline nothing
                // opens but a toast.
                if (connection.connectioncheck()) {
                    Intent web = new Intent(MainActivity.this, WebActivity.class);
                    web.putExtra(Intent.EXTRA_TEXT, "aboutus");
                    startActivity(web);
                } else
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connection.connectioncheck()) {
                    Intent web = new Intent(MainActivity.this, WebActivity.class);
                    web.putExtra(Intent.EXTRA_TEXT, "privacy_policy");
                    startActivity(web);
                } else
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connection.connectioncheck()) {
                    Intent web = new Intent(MainActivity.this, WebActivity.class);
                    web.putExtra(Intent.EXTRA_TEXT, "terms");
                    startActivity(web);
                } else
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Saves the new state under "notify_switch" in the "notification" file, which is the same
        // key restored below and seeded in onesignal_initiliase. It then passes the state to
        // OneSignal.setSubscription.
        notification_switch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                SharedPreferences pref = getSharedPreferences("notification", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("notify_switch", check);
                editor.apply();
                editor.commit();
                notification_switch.setChecked(check);
                OneSignal.setSubscription(check);
            }
        });

        // The state is stored twice: in the "scrollnews" file read on restore, and through
        // SharedPreference.set_scroll. Turning it on builds a new ItemAdapter and shows the
        // ticker; turning it off hides the ticker and its close button.
        scroll_news_switch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                SharedPreferences pref = getSharedPreferences("scrollnews", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("scroll", check);
                editor.apply();
                editor.commit();
                if (check) {
                    SharedPreference.set_scroll("scroll", true, MainActivity.this);
                    new ItemAdapter(MainActivity.this, viewpager, set_progress, scroll, close_scroll, getApplicationContext());
                    scroll.setVisibility(View.VISIBLE);
                } else {
                    SharedPreference.set_scroll("scroll", false, MainActivity.this);
                    scroll.setVisibility(View.GONE);
                    close_scroll.setVisibility(View.GONE);
                }
            }
        });

        SharedPreferences test_notifypref = getSharedPreferences("notification", MODE_PRIVATE);
        // A missing key reads as true, so the switch is on before any choice has been saved.
        notify_check = test_notifypref.getBoolean("notify_switch", true);
        if (notify_check)
            notification_switch.setChecked(true);
        else
            notification_switch.setChecked(false);

        SharedPreferences test_scrollpref = getSharedPreferences("scrollnews", MODE_PRIVATE);
        // Also defaults to true, and the ticker view's visibility follows the restored value.
        scroll_check = test_scrollpref.getBoolean("scroll", true);
        if (scroll_check) {
            scroll_news_switch.setChecked(true);
            scroll.setVisibility(View.VISIBLE);
        } else {
            scroll_news_switch.setChecked(false);
            scroll.setVisibility(View.GONE);
            close_scroll.setVisibility(View.GONE);
        }
        // Copies the restored value to SharedPreference every time, including when the switch
        // listener did not fire because the state was unchanged.
        SharedPreference.set_scroll("scroll", scroll_check, MainActivity.this);

        SharedPreferences preferences = getSharedPreferences("font", MODE_PRIVATE);
        // Example: with no saved "font_progress", fsize becomes 24.
        fsize = preferences.getInt("font_progress", 24);
    }

    /**
     * Does the same slide-out as the back button; the View argument is not used.
     */
    public void backfromsettings(View view) {
        settings.startAnimation(slideright);
        settings.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open settings panel before leaving the activity.
        if (settings.getVisibility() == View.VISIBLE) {
            settings.startAnimation(slideright);
            settings.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * BookmarkActivity receives 0 in the "layout" extra.
     */
    public void onClickbookmark(View view) {
        Intent bookmark = new Intent(MainActivity.this, BookmarkActivity.class);
        bookmark.putExtra("layout", 0);
        startActivity(bookmark);
    }

    /**
     * Once a connection is back, restarts the package's launch activity with
     * FLAG_ACTIVITY_CLEAR_TOP. While offline, a tap does nothing and shows no toast.
     */
    public void onClicknet(View view) {
        if (connection.connectioncheck()) {
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Does the same relaunch as onClicknet, but first sets the static JSONClient.loaderror to 1.
     */
    public void onClickneterror(View view) {
        if (connection.connectioncheck()) {
            JSONClient.loaderror = 1;
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Reloads by building a new ItemAdapter with the same views; the new instance is not stored in
     * itemadapter.
     */
    public void onClickrefresh(View view) {
        if (connection.connectioncheck()) {
            new ItemAdapter(MainActivity.this, viewpager, set_progress, scroll, close_scroll, getApplicationContext());
        } else
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Spins the tapped view with animrotate and opens the settings panel only after the spin ends.
     * setAnimationListener replaces the earlier listener, so repeated taps do not stack listeners.
     * Clearing the view's animation at the end returns it to rest.
     */
    public void onClicksettings(final View view) {
        animrotate.setAnimationListener(new Animation.AnimationListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // Offline, the panel stays hidden and a toast is shown instead.
                if (connection.connectioncheck()) {
                    settings.setVisibility(View.VISIBLE);
                    settings.startAnimation(slideleft);
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animrotate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics starts before any layout or view work.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // permitAll lifts StrictMode's thread limits, so network and disk work on the main thread
        // is not flagged by this policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Colouring the status bar needs API 21. Translucency must be cleared and system-bar
        // background drawing enabled first, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.statusbar_color));
        }

        db_news = openOrCreateDatabase("dinamalarlite_news", MODE_PRIVATE, null);
        db_photo = openOrCreateDatabase("dinamalarlite_photo", MODE_PRIVATE, null);
        db_video = openOrCreateDatabase("dinamalarlite_video", MODE_PRIVATE, null);
        // The bookmark tables exist before anything can read them, even while the feed has not
        // answered. "if not exists" makes repeats harmless. The column names must match the
        // queries that read these tables.
        MainActivity.db_news.execSQL("create table if not exists dinamalarlite_newstable(id integer,link varchar,StoryImage varchar,title varchar,toolbar_title,categorydisplay)");
        MainActivity.db_photo.execSQL("create table if not exists dinamalarlite_phototable(id integer,title varchar,descval varchar,contentImage varchar,social_link varchar,commentscount integer,CommentsLink varchar)");
        MainActivity.db_video.execSQL("create table if not exists dinamalarlite_videotable(id integer,link varchar,StoryImage varchar,title varchar,toolbar_title,categorydisplay)");

        // The feed, error and comment endpoints come from string resources.
        url = getResources().getString(R.string.feedurl);
        error_url = getResources().getString(R.string.error_url);
        comment_url = getResources().getString(R.string.comment_url);


        no_internet = (RelativeLayout) findViewById(R.id.no_internet);

        active = (RelativeLayout) findViewById(R.id.activity_main);
        splash = (RelativeLayout) findViewById(R.id.splash);
        network_error = (RelativeLayout) findViewById(R.id.network_error);

        settings = (RelativeLayout) findViewById(R.id.settings);
        about_us = (RelativeLayout) findViewById(R.id.about_us);
        privacy = (RelativeLayout) findViewById(R.id.privacy);
        terms = (RelativeLayout) findViewById(R.id.terms_set);
        ratethisapp = (RelativeLayout) findViewById(R.id.ratethisapp_layout);
        sendfeedback = (RelativeLayout) findViewById(R.id.sendfeedback_layout);
        sharethisapp = (RelativeLayout) findViewById(R.id.sharethisapp_layout);
        settings_content = (RelativeLayout) findViewById(R.id.settings_contentdisplay);
        nonet_layout = (RelativeLayout) findViewById(R.id.nonet_layout);
        neterr_layout = (RelativeLayout) findViewById(R.id.neterr_layout);
        onClickopenset = (LinearLayout) findViewById(R.id.onClickopenset);
        animrotate = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        notification_switch = (SwitchCompat) findViewById(R.id.notification_switch);
        scroll_news_switch = (SwitchCompat) findViewById(R.id.scroll_news_switch);

        slideright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideright);
        slideleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideleft);
        set_progress = (ImageView) findViewById(R.id.set_progress);
        scroll = (TextView) findViewById(R.id.scroll);
        close_scroll = (ImageView) findViewById(R.id.close_scroll);
        version_text = (TextView) findViewById(R.id.version_text);
        rootLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        loading_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.progress_anim);
        // Each run of the loader animation lasts 1000 ms and uses a Progressinterpolator built
        // with 8.
        loading_anim.setDuration(1000);
        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);

        privacy_prompt = (RelativeLayout) findViewById(R.id.Privacy_prompt);
        agree_btn = (Button) findViewById(R.id.agree_btn);
        privacy_heading= (TextView) findViewById(R.id.Privacy_heading);
        Terms_heading= (TextView) findViewById(R.id.Terms_heading);
        Privacy_description= (TextView) findViewById(R.id.Privacy_description);

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is shown on the settings panel and put into feedback mails.
        version = pInfo.versionName;

        // Opens the system Settings screen; request code 0 is passed, but this class has no
        // onActivityResult.
        onClickopenset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivityForResult(dialogIntent, 0);
            }
        });

        connection = new ConnectivityCheck(getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        // On layouts flagged isTab, the two error panels are set to 600 tall; LayoutParams heights
        // are in pixels.
        if (getApplicationContext().getResources().getBoolean(R.bool.isTab)) {
            ViewGroup.LayoutParams params = nonet_layout.getLayoutParams();
            params.height = 600;
            nonet_layout.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = neterr_layout.getLayoutParams();
            params2.height = 600;
            neterr_layout.setLayoutParams(params2);
        }
        // The permission request, push setup and feed fetch happen only when connected. Offline,
        // only the no_internet layout is shown, so remoteCallListener never runs in that launch.
        if (connection.connectioncheck()) {
            requestpermission();
            onesignal_initiliase();
            new JSONClient(getApplicationContext(), remoteCallListener).execute(url);
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This and the other empty lifecycle overrides below only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Permission Denied");
            builder.setMessage("Need permission to grant access to external storage. Are you sure you want to deny this permission?");
            builder.setPositiveButton("I'm Sure", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    MainActivity.this.finish();
                }
            });
            builder.setNegativeButton("Re-Try", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    requestpermission();
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onesignal_initiliase() {
        // Registers this app's opened and received notification handlers and turns off the prompt
        // about missing Google Play services. It also sets in-focus display to None, so nothing is
        // shown for a notification while the app is in the foreground.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .disableGmsMissingPrompt(true)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();
        SharedPreferences preferences = getSharedPreferences("firstrun", MODE_PRIVATE);
        boolean run = preferences.getBoolean("isFirstRun", true);
        // On the first run only, both switch preferences are seeded to true. This matches the
        // defaults that settings_initialise uses when a key is missing.
        if (run) {
            SharedPreferences pref = getSharedPreferences("notification", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("notify_switch", true);
            editor.apply();

            pref = getSharedPreferences("scrollnews", MODE_PRIVATE);
            editor = pref.edit();
            editor.putBoolean("scroll", true);
            editor.apply();
            editor.commit();

            // "isFirstRun" is set to false last, so the seeding runs once unless the app's
            // preferences are cleared.
            SharedPreferences.Editor editor2 = getSharedPreferences("firstrun", MODE_PRIVATE).edit();
            editor2.putBoolean("isFirstRun", false).apply();
        }
    }
}
