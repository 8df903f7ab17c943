/*
 * Shows a card-coloured vertical list of short news entries loaded with Retrofit from the feed
 * path given in the fragment's "link" argument. onCreateView builds the progress animation, styles
 * the RecyclerView and binds a Scrollnewsadapter to the scrollnews list. It then reads the
 * argument and enqueues one request whose callback hides the progress view and appends rows or
 * shows a tappable error image. Each row mixes per-item values with feed-wide colours and date.
 * Pull-to-refresh and a successful error tap detach and reattach the fragment, rerunning
 * onCreateView from scratch. The static sn_f flag, shared by all instances, decides whether a
 * failure is shown at all.
 */
package com.fenvedex.dinamalarlite.LiteTab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvedex.dinamalarlite.Adapter.Scrollnewsadapter;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.Model.Scrollnews;
import com.fenvedex.dinamalarlite.Model.ScrollnewsItem;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_scrollnewstab;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.ScrollnewsService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class scrollnews_tab extends Fragment {
    public ViewPager viewpager;
    public RecyclerView recycler;
    public String sn_link;
    public Scrollnewsadapter scrolladapter;
    public List<ScrollnewsInitialise> scrollnews;
    public RelativeLayout net_error_layout;
    public ImageView nw_error;
    public ConnectivityCheck connection;
    public Animation loading_anim;
    public RelativeLayout set_progress_layout;
    public ImageView set_progress;
    /**
     * Shared across every instance because it is static; onFailure reacts only while it is true
     * and clears it after one report, so a single true value permits at most one error display.
     */
    public static Boolean sn_f = false;
    private SwipeRefreshLayout swipeContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The fragment manager attaches the returned view itself, so inflation must not attach it
        // to container.
        View rootView = inflater.inflate(R.layout.recycler, container, false);

        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        // The 1000 ms set here replaces any duration from the animation resource.
        loading_anim.setDuration(1000);

        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);

        set_progress_layout = rootView.findViewById(R.id.set_progress_layout);
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress = rootView.findViewById(R.id.set_progress);
        set_progress.setVisibility(View.VISIBLE);
        // Progress runs from view creation until a callback hides it; if a failure arrives while
        // sn_f is false it is never stopped.
        set_progress.startAnimation(loading_anim);

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        net_error_layout = rootView.findViewById(R.id.net_error_layout);
        nw_error = rootView.findViewById(R.id.nw_error);
        connection = new ConnectivityCheck(getContext());

        scrollnews = new ArrayList<>();

        recycler = rootView.findViewById(R.id.recycler);
        // getActivity() is used for the colour lookup, so this requires the fragment to be
        // attached when the view is created.
        recycler.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.cardview));
        // Padding is in pixels: 20 above the first row and 40 below the last. With clipping off,
        // rows scroll through the padded area instead of being cut at its edge.
        recycler.setPadding(0,20,0,40);
        recycler.setClipToPadding(false);
        recycler.setVisibility(View.VISIBLE);
        // Adapter changes are declared not to change the RecyclerView's own size, so appended rows
        // do not trigger a parent layout.
        recycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());

        // The adapter and the callback share this one list object; the adapter only learns of
        // appended rows through notifyDataSetChanged.
        scrolladapter = new Scrollnewsadapter(scrollnews, getContext());
        recycler.setAdapter(scrolladapter);


        Bundle b = getArguments();
        if (b != null) {
            // If no arguments are set, sn_link remains null and goes to the request as is.
            sn_link = b.getString("link");
        }

        //Create Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hide everything and reload the fragment
                set_progress.setVisibility(View.GONE);
                // Clearing removes the animation from the view; setting GONE alone would leave it
                // attached.
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                net_error_layout.setVisibility(View.GONE);
                nw_error.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                // This transaction tears down the view and calls onCreateView again, so a refresh
                // means a new list, adapter and request. Because commit is deferred,
                // setRefreshing(false) next touches the old container.
                getFragmentManager().beginTransaction().detach(scrollnews_tab.this).attach(scrollnews_tab.this).commit();
                swipeContainer.setRefreshing(false);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.tab_background);


        //Create Service
        final ScrollnewsService service = retrofit.create(ScrollnewsService.class);
        // A fresh call per onCreateView, resolved against the root base-URL string resource with
        // sn_link.
        Call<Scrollnews> scrollnewsCall = service.getscrollnewsitem(sn_link);
        // The answer fills the list and adapter of this view, even when a refresh has already
        // built the next ones, so a late answer adds no rows to the new list.
        final List<ScrollnewsInitialise> scrollnews = this.scrollnews;
        final Scrollnewsadapter scrolladapter = this.scrolladapter;
        //Get Latest News
        CallUtils_scrollnewstab.enqueueWithRetry(scrollnewsCall, new Callback<Scrollnews>() {
            @Override
            public void onResponse(@NonNull Call<Scrollnews> call, @NonNull Response<Scrollnews> response) {
                // Stopping loading view after downloading news
                set_progress.setVisibility(View.GONE);
                // Hidden before checking the body, so the spinner stops on success and on an HTTP
                // error alike.
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);

                Scrollnews scrollnews_item = response.body();

                // A successful status with a null body takes the error branch, just like a failing
                // status.
                if (response.isSuccessful() && scrollnews_item != null) {
                    for (int i = 0; i < scrollnews_item.getitems().size(); i++) {
                        // With 2 items, 2 rows are added. Title, news time, publish date, flash
                        // and link differ per row, while the flash background colour, today's
                        // date, link background colour and default colour come from the feed
                        // object and repeat in both rows.
                        scrollnews.add(new ScrollnewsInitialise(scrollnews_item.getitems().get(i).getTitle(), scrollnews_item.getitems().get(i).getNewstime(),
                                scrollnews_item.getitems().get(i).getPubDate(), scrollnews_item.getitems().get(i).getflash(), scrollnews_item.getflshbgclr(),
                                scrollnews_item.gettodaydate(), scrollnews_item.getlinkbgclr(), scrollnews_item.getitems().get(i).getlink(), scrollnews_item.getdefaultclr()));
                    }
                    // Notifying once after the loop refreshes the entire list in one pass.
                    scrolladapter.notifyDataSetChanged();
                } else {
                    String errorcode = "Error code: " + response.code();
                    // For status 500 this logs "Error code: 500" at debug level; the user only
                    // sees the error image.
                    Log.d("ScrollnewsTab_TAG", errorcode);
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reloading happens only when connectioncheck reports true; otherwise
                            // the tap is ignored and the error stays.
                            if (connection.connectioncheck()) {
                                getFragmentManager().beginTransaction().detach(scrollnews_tab.this).attach(scrollnews_tab.this).commit();
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(@NonNull Call<Scrollnews> call, @NonNull Throwable t) {
                // With sn_f false the failure leaves no trace: no report, no error image, and the
                // progress keeps spinning.
                if (sn_f) {
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    set_progress_layout.setVisibility(View.GONE);
                    // Sends the requested link and the throwable's message, which can be null, to
                    // Sendreport.
                    new Sendreport().execute(sn_link, t.getMessage());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (connection.connectioncheck()) {
                                getFragmentManager().beginTransaction().detach(scrollnews_tab.this).attach(scrollnews_tab.this).commit();
                            }
                        }
                    });
                    // Cleared so that further failures stay silent until the flag becomes true
                    // again.
                    sn_f = false;
                }
            }
        });

        return rootView;
    }
}
