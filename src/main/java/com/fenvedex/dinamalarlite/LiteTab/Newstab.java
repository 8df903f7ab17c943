/*
 * Shows one news feed as a vertical list inside a tab fragment. Each time the view is built,
 * onCreateView starts a spinning loader, reads the feed path from the "link" argument, binds a new
 * empty list to a NewsAdapter and starts a Retrofit request for that path. The callback hides the
 * loader, then either appends one NewsInitialise row per feed item or shows a network error icon.
 * Pull-to-refresh and taps on the error icon both detach and reattach the fragment, which runs
 * onCreateView again and repeats the whole load with a fresh list and adapter.
 */
package com.fenvedex.dinamalarlite.LiteTab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.fenvedex.dinamalarlite.Adapter.NewsAdapter;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.Model.News;
import com.fenvedex.dinamalarlite.Model.NewsItem;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_Newstab;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.NewsService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Newstab extends Fragment {
    private SwipeRefreshLayout swipeContainer;
    /**
     * Row list given to the adapter; onCreateView replaces it with a new empty list each time, so
     * rows from an earlier load are not carried into a rebuilt view.
     */
    public List<NewsInitialise> news;
    public RecyclerView recycler;
    public NewsAdapter adapter;
    /**
     * Static, so one value is shared by every Newstab instance, and any instance that handles a
     * failure resets it for all of them.
     */
    public static Boolean newstab_f = false;
    public RelativeLayout net_error_layout, set_progress_layout;
    public ImageView nw_error, set_progress;
    /**
     * Feed path from the "link" argument; it stays null when the fragment was created without
     * arguments.
     */
    public String nlink;
    public Animation loading_anim;
    public ConnectivityCheck connection;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, container, false);
        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);
        set_progress_layout = (RelativeLayout) view.findViewById(R.id.set_progress_layout);
        // The loader is visible from the start and stays until onResponse hides it, or onFailure
        // does while newstab_f is true.
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress = (ImageView) view.findViewById(R.id.set_progress);
        set_progress.setVisibility(View.VISIBLE);
        set_progress.startAnimation(loading_anim);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        net_error_layout = (RelativeLayout) view.findViewById(R.id.net_error_layout);
        nw_error = (ImageView) view.findViewById(R.id.nw_error);
        connection = new ConnectivityCheck(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            nlink = bundle.getString("link");
        }
        news = new ArrayList<>();
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setVisibility(View.VISIBLE);
        recycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(llm);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsAdapter(news, getContext());
        recycler.setAdapter(adapter);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the loader, error views and list so the old screen does not show while the
                // fragment is rebuilt.
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                net_error_layout.setVisibility(View.GONE);
                nw_error.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                // Detaching and reattaching destroys and recreates this fragment's view, so
                // onCreateView runs again with a new list, adapter and request.
                getFragmentManager()
                        .beginTransaction()
                        .detach(Newstab.this)
                        .attach(Newstab.this)
                        .commit();
                // The swipe indicator stops at once; the rebuilt view shows its own loader
                // instead.
                swipeContainer.setRefreshing(false);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.tab_background);

        //Retrofit is a library to get the data from source
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //create NewsService interface object
        NewsService service = retrofit.create(NewsService.class);
        // One request per view creation, with nlink passed as it is, including when it is null.
        Call<News> call = service.getnewsitem(nlink);
        // The answer fills the list and adapter of this view, even when a refresh has already
        // built the next ones, so a late answer adds no rows to the new list.
        final List<NewsInitialise> news = this.news;
        final NewsAdapter adapter = this.adapter;
        CallUtils_Newstab.enqueueWithRetry(call, new Callback<News>() {
            @Override
            public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                // The loader is hidden for both outcomes, before the body is checked.
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                News data = response.body();
                // An HTTP error status and an empty body both take the error branch; for example,
                // a 404 logs "Error code: 404" and shows the error icon.
                if (response.isSuccessful() && data != null) {
                    // Each feed item becomes one row, and every row also carries the feed-level
                    // title from data.gettitle(); with 5 items, 5 rows are appended to whatever
                    // the list already holds.
                    for (int i = 0; i < data.getitems().size(); i++) {
                        news.add(new NewsInitialise(
                        data.getitems().get(i).getTitle(),
                        data.getitems().get(i).getPubDate(),
                        data.getitems().get(i).getcommentscount(),
                        data.getitems().get(i).getStoryImage(),
                        data.getitems().get(i).getlink(),
                        data.getitems().get(i).getcategorydisplay(),
                        data.getitems().get(i).getvideogallery(),
                        data.getitems().get(i).getphotogallery(),
                        data.gettitle()
                        ));
                    }
                    // Redraws the whole list once, after all rows have been added.
                    adapter.notifyDataSetChanged();
                } else {
                    Log.d("Newstab_TAG", "Error code: " + response.code());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    // Tapping the error icon reloads by recreating the view, the same way
                    // pull-to-refresh does.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFragmentManager().beginTransaction().detach(Newstab.this)
                                    .attach(Newstab.this).commit();
                        }
                    });
                }
            }
            @Override
            public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                // While newstab_f is false, a failure changes nothing on screen, so the loader
                // keeps spinning.
                if (newstab_f) {
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    set_progress_layout.setVisibility(View.GONE);
                    Sendreport sr = new Sendreport();
                    // Passes the requested path and the failure message to Sendreport before the
                    // error icon appears.
                    sr.execute(nlink, t.getMessage());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFragmentManager().beginTransaction().detach(Newstab.this).attach(Newstab.this).commit();
                        }
                    });
                    // Cleared after the first handled failure, so the report and error display
                    // happen once until the flag is set true again.
                    newstab_f = false;
                }
            }
        });
        // Returns before any answer arrives; rows appear later through the callback.
        return view;
    }
    /**
     * Only forwards to the base class; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

    }
}
