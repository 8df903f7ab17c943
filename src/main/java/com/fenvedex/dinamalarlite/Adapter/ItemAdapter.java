/*
 * Loads the app's start-up settings and tab list from the API and builds the main pager and tab
 * strip from them. The constructor builds a Retrofit service from the root URL resource and
 * enqueues a request for MainActivity.url through CallUtils_Itemadapter; everything else happens
 * in the callback. A successful response is saved to SharedPreference and gives the tab count,
 * while a failed one shows the network error view. Either way, the handler then sets up the
 * scrolling text and a new ViewPagerAdapter on the static MainActivity.pager and tabs. Two static
 * flags decide whether onFailure acts and keep the error view and report from being shown twice.
 */
package com.fenvedex.dinamalarlite.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.Model.Item;
import com.fenvedex.dinamalarlite.PagerAdapter.ViewPagerAdapter;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_Itemadapter;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.ApiService;
import com.fenvedex.dinamalarlite.SharedPreference;
import com.fenvedex.dinamalarlite.SlidingTabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ItemAdapter {

    /**
     * Becomes true once the network error view is shown; onFailure then skips the view and the
     * report, and nothing here resets it to false.
     */
    private static boolean item_adaptershow;
    /**
     * Size of item.getitem() after a successful response; it stays 0 when the response is not
     * successful.
     */
    private int Numboftabs = 0;
    /**
     * Gate for onFailure; this class only ever clears it.
     */
    public static Boolean itemadapter_f = false;
    private ViewPagerAdapter viewadapter;
    public ViewPager viewpager;

    /**
     * Retrofit on Android delivers callbacks on the main thread by default, which lets both
     * handlers change the views passed in here.
     */
    public ItemAdapter(final MainActivity mainActivity, ViewPager viewpager, final ImageView loading, final TextView scrolltextview, final ImageView closeButton, final Context context) {

        this.viewpager = viewpager;

        Retrofit retrofit = new Retrofit.Builder().baseUrl(mainActivity.getResources().getString(R.string.root)).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService apiService = retrofit.create(ApiService.class);

        Call<Item> itemCall = apiService.getitems(MainActivity.url);

        CallUtils_Itemadapter.enqueueWithRetry(itemCall, new Callback<Item>() {
            @Override
            public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {

                loading.setVisibility(View.GONE);
                loading.clearAnimation();

                Item item = response.body();

                if (response.isSuccessful() && item != null) {
                    SharedPreference.set_item("rateapp", item.getrateapp(), context);
                    SharedPreference.set_item("feedback", item.getfeedback(), context);
                    SharedPreference.set_item("shareapp", item.getshareapp(), context);
                    SharedPreference.set_item("aboutus", item.getaboutus(), context);
                    SharedPreference.set_item("privacy", item.getprivacypolicy(), context);
                    SharedPreference.set_item("privacydesc", item.getprivacydesc(), context);

                    SharedPreference.set_adtag("terms", item.gettermsandcondition(), context);
                    SharedPreference.set_adtag("adtag", item.getadtag(), context);

                    SharedPreference.set_adtag("scroll_txt", item.getscroll(), context);


                    Numboftabs = item.getitem().size();
                } else {

                    // Hides the pager and tabs and raises the network error view; setting
                    // item_adaptershow stops onFailure from showing it again.
                    loading.setVisibility(View.GONE);
                    loading.clearAnimation();

                    MainActivity.pager.setVisibility(View.GONE);
                    MainActivity.tabs.setVisibility(View.GONE);
                    MainActivity.network_error.setVisibility(View.VISIBLE);
                    MainActivity.network_error.bringToFront();

                    item_adaptershow = true;
                }


                //scrolltext
                if (SharedPreference.get_item("scroll_txt", context).length() != 0 && SharedPreference.get_scroll("scroll", context)) {

                    Typeface desc_typeface = Typeface.createFromAsset(context.getAssets(), mainActivity.getResources().getString(R.string.desc_font));
                    scrolltextview.setVisibility(View.VISIBLE);
                    scrolltextview.setText(SharedPreference.get_item("scroll_txt", context));
                    scrolltextview.setTypeface(desc_typeface);
                    scrolltextview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    scrolltextview.setSelected(true);

                    closeButton.setVisibility(View.VISIBLE);

                    // Closing hides the text and button only for this view; nothing is saved, so
                    // the next load may show them again.
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrolltextview.setVisibility(View.GONE);
                            closeButton.setVisibility(View.GONE);
                        }
                    });

                    scrolltextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.pager.setCurrentItem(0);
                        }
                    });
                } else {
                    scrolltextview.setVisibility(View.GONE);
                }


                // Also runs after a failed response, with Numboftabs still 0, and receives the
                // whole Response rather than the parsed body.
                viewadapter = new ViewPagerAdapter(mainActivity.getSupportFragmentManager(), response, Numboftabs);
                MainActivity.pager.setAdapter(viewadapter);
                MainActivity.pager.setOffscreenPageLimit(3);

                // A pending PushScroll is consumed, so page 0 is chosen once; otherwise the pager
                // starts on page 1.
                if (MainActivity.PushScroll) {
                    MainActivity.PushScroll = false;
                    MainActivity.pager.setCurrentItem(0);
                } else {
                    MainActivity.pager.setCurrentItem(1);
                }
                // Tabs are spread evenly only up to 4 on tablets and up to 3 on phones; for
                // example, 4 tabs are even on a tablet but not on a phone.
                if (context.getResources().getBoolean(R.bool.isTab)) {
                    if (Numboftabs > 4) {
                        MainActivity.tabs.setDistributeEvenly(false);
                    } else {
                        MainActivity.tabs.setDistributeEvenly(true);
                    }
                } else {
                    if (Numboftabs > 3) {
                        MainActivity.tabs.setDistributeEvenly(false);
                    } else {
                        MainActivity.tabs.setDistributeEvenly(true);
                    }
                }


                MainActivity.tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
                    @Override
                    public int getIndicatorColor(int position) {
                        return context.getResources().getColor(R.color.setTabIndicatorColor);
                    }
                });
                MainActivity.tabs.setViewPager(MainActivity.pager);
            }

            @Override
            public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
                // Acts only when itemadapter_f is true and clears it afterwards. The error view
                // and report happen only if no error view was shown before; otherwise the loading
                // spinner keeps running.
                if (itemadapter_f) {
                    if (!item_adaptershow) {
                        loading.setVisibility(View.GONE);
                        loading.clearAnimation();

                        MainActivity.pager.setVisibility(View.GONE);
                        MainActivity.tabs.setVisibility(View.GONE);
                        MainActivity.network_error.setVisibility(View.VISIBLE);
                        MainActivity.network_error.bringToFront();

                        item_adaptershow = true;

                        Sendreport sendreport = new Sendreport();
                        sendreport.execute(MainActivity.url, t.getMessage());

                    }
                    itemadapter_f = false;
                }
            }

        });

    }

}
