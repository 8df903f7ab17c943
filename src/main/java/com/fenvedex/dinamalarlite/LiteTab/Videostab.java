/*
 * Shows a vertical list of scrolling-news videos fetched with Retrofit from the feed path passed
 * in the fragment's "link" argument. onCreateView inflates the layout, starts a progress animation
 * and binds a VideoAdapter to the videos list. It then enqueues one request whose callback hides
 * the progress view and either appends one row per returned item or shows a tappable error image.
 * Pull-to-refresh and the error tap both detach and reattach the fragment, so the framework calls
 * onCreateView again and the whole load repeats with fresh views, list and adapter. Failure
 * handling is gated by the static vt_f flag, which every Videostab instance shares.
 */
package com.fenvedex.dinamalarlite.LiteTab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.fenvedex.dinamalarlite.Adapter.VideoAdapter;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.Model.Video;
import com.fenvedex.dinamalarlite.Model.VideoItem;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_Videotab;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.VideoService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Videostab extends Fragment {
    public RecyclerView recycler;

    public VideoAdapter adapter;
    public List<VideoInitialise> videos;
    public ViewPager viewpager;
    public String vlink;
    public RelativeLayout net_error_layout;
    public ImageView nw_error;
    public ConnectivityCheck connection;
    public Animation loading_anim;
    public RelativeLayout set_progress_layout;
    public ImageView set_progress;
    /**
     * Static, so one value is shared by every instance; onFailure acts only while it is true and
     * sets it back to false afterwards, so one true value yields at most one error display and
     * report.
     */
    public static Boolean vt_f = false;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.recycler, container, false);

        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        // Sets a 1000 ms duration in code, overriding any duration the animation resource
        // declares.
        loading_anim.setDuration(1000);

        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);

        set_progress_layout = rootView.findViewById(R.id.set_progress_layout);
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress = rootView.findViewById(R.id.set_progress);
        set_progress.setVisibility(View.VISIBLE);
        // The progress view stays visible and animating from here until a callback hides it; a
        // failure while vt_f is false leaves it running.
        set_progress.startAnimation(loading_anim);

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        net_error_layout = rootView.findViewById(R.id.net_error_layout);
        nw_error = rootView.findViewById(R.id.nw_error);
        connection = new ConnectivityCheck(getContext());

        // Without arguments vlink stays null and is passed to the request unchanged.
        Bundle b = getArguments();
        if (b != null) {
            vlink = b.getString("link");
        }

        //Create Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        videos = new ArrayList<>();

        recycler = rootView.findViewById(R.id.recycler);
        recycler.setVisibility(View.VISIBLE);
        // Declares that adapter changes never resize the RecyclerView itself, so appending rows
        // does not make it request a layout of its parent.
        recycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds the same list instance the callback appends to, and it shows new rows
        // only after notifyDataSetChanged is called.
        adapter = new VideoAdapter(videos, getContext());
        recycler.setAdapter(adapter);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hide everything and reload the fragment
                set_progress.setVisibility(View.GONE);
                // Clearing the animation detaches it from the view; hiding alone would leave it
                // attached.
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                net_error_layout.setVisibility(View.GONE);
                nw_error.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                // Detaching and reattaching in one transaction destroys this view hierarchy and
                // calls onCreateView again, so all setup and the network request repeat. commit
                // only schedules the transaction, so the setRefreshing(false) below acts on the
                // old swipe container before the new one exists.
                getFragmentManager().beginTransaction().detach(Videostab.this).attach(Videostab.this).commit();
                swipeContainer.setRefreshing(false);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.tab_background);

        //Create Service
        final VideoService service = retrofit.create(VideoService.class);
        // One call is built per onCreateView, from the root base-URL string resource plus vlink.
        Call<Video> videoCall = service.getvideoitem(vlink);
        // The answer fills the list and adapter of this view, even when a refresh has already
        // built the next ones, so a late answer adds no rows to the new list.
        final List<VideoInitialise> videos = this.videos;
        final VideoAdapter adapter = this.adapter;
        //Get Videos
        CallUtils_Videotab.enqueueWithRetry(videoCall, new Callback<Video>() {
            @Override
            public void onResponse(@NonNull Call<Video> call, @NonNull Response<Video> response) {
                // Stopping loading view after downloading videos
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);

                Video video = response.body();

                // A successful status with a null body also falls into the error branch.
                if (response.isSuccessful() && video != null) {
                    // For a body with 3 items, 3 rows are appended. Each row carries its own
                    // title, thumbnail URL, link and category, plus video.gettitle(), which is the
                    // same feed-level value in all three.
                    for (int i = 0; i < video.getitem().size(); i++) {
                        videos.add(new VideoInitialise(video.getitem().get(i).gettitle(), video.getitem().get(i).getmediathumbnailurl(), video.getitem().get(i).getlink(), video.getitem().get(i).getvcategory(), video.gettitle()));
                    }

                    // A single notify after the loop redraws the whole list once instead of once
                    // per row.
                    adapter.notifyDataSetChanged();
                } else {
                    // A 404 status gives "Error code: 404"; the text goes only to the debug log,
                    // not to the screen.
                    String errorcode = "Error code: " + response.code();
                    Log.d("VideosTab_TAG", errorcode);
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap reloads only when connectioncheck returns true; otherwise
                            // nothing happens and the error image stays.
                            if (connection.connectioncheck()) {
                                getFragmentManager().beginTransaction().detach(Videostab.this).attach(Videostab.this).commit();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<Video> call, @NonNull Throwable t) {
                // While vt_f is false a failure is ignored entirely: no error image, no report,
                // and the progress animation keeps running.
                if (vt_f) {
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    set_progress_layout.setVisibility(View.GONE);
                    // The report carries the requested link and the throwable's message, which may
                    // be null.
                    new Sendreport().execute(vlink, t.getMessage());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (connection.connectioncheck()) {
                                getFragmentManager().beginTransaction().detach(Videostab.this).attach(Videostab.this).commit();
                            }
                        }
                    });
                    // Reset so that later failures are ignored until the flag is set to true
                    // again.
                    vt_f = false;
                }
            }
        });
        return rootView;
    }
}
