/*
 * Shows one photo-album feed as a vertical list inside a tab fragment. Each view creation starts a
 * spinning loader, reads the feed path from the "link" argument, binds a new empty list to a
 * PhotoAdapter and requests that path through Retrofit. The callback hides the loader, then either
 * appends one PhotoInitialise row per album or shows an error icon. Pull-to-refresh and taps on
 * the error icon detach and reattach the fragment, so onCreateView runs again and the load
 * restarts with a fresh list.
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

import com.fenvedex.dinamalarlite.Adapter.PhotoAdapter;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.Model.Photo;
import com.fenvedex.dinamalarlite.Model.PhotoItem;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RetroUtils.CallUtils_Photostab;
import com.fenvedex.dinamalarlite.Sendreport;
import com.fenvedex.dinamalarlite.Service.PhotoService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Photostab extends Fragment {
    public Animation loading_anim;
    public ConnectivityCheck connection;
    /**
     * Replaced by a new empty list on every onCreateView, so a rebuilt view starts with no rows.
     */
    public List<PhotoInitialise> photos;
    public RecyclerView recycler;
    public PhotoAdapter adapter;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Static, so every Photostab instance shares it; onFailure acts only while it is true and then
     * sets it false.
     */
    public static Boolean pt_f = false;
    public RelativeLayout net_error_layout, set_progress_layout;
    public ImageView nw_error, set_progress;
    /**
     * Feed path from the "link" argument; null when no arguments were given.
     */
    public String plink;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler, container, false);
        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        Progressinterpolator interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(interpolator);
        set_progress_layout = (RelativeLayout) view.findViewById(R.id.set_progress_layout);
        // The loader shows until a response arrives, or until a failure is handled while pt_f is
        // true.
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
            plink = bundle.getString("link");
        }
        // Client built on the root URL string resource with Gson parsing; it is used only to
        // create the PhotoService below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getContext().getResources().getString(R.string.root))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        photos = new ArrayList<>();
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setVisibility(View.VISIBLE);
        recycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(llm);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new PhotoAdapter(photos, getContext());
        recycler.setAdapter(adapter);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides every state view so nothing stale shows while the fragment is rebuilt.
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                net_error_layout.setVisibility(View.GONE);
                nw_error.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                // Recreating the view reruns onCreateView, which issues a new request into a new
                // list.
                getFragmentManager()
                        .beginTransaction()
                        .detach(Photostab.this)
                        .attach(Photostab.this)
                        .commit();
                // Stops the swipe indicator at once, since the rebuilt view shows its own loader.
                swipeContainer.setRefreshing(false);
            }
        });
        swipeContainer.setColorSchemeResources(R.color.tab_background);
        PhotoService service = retrofit.create(PhotoService.class);
        // nlink-style path is passed unchanged, null included.
        Call<Photo> call = service.getphotoitem(plink);
        // The answer fills the list and adapter of this view, even when a refresh has already
        // built the next ones, so a late answer adds no rows to the new list.
        final List<PhotoInitialise> photos = this.photos;
        final PhotoAdapter adapter = this.adapter;
        CallUtils_Photostab.enqueueWithRetry(call, new Callback<Photo>() {
            @Override
            public void onResponse(@NonNull Call<Photo> call, @NonNull Response<Photo> response) {
                // Hidden before the body is checked, so it goes away on success and on an error
                // status alike.
                set_progress.setVisibility(View.GONE);
                set_progress.clearAnimation();
                set_progress_layout.setVisibility(View.GONE);
                Photo data = response.body();
                // A non-success status or a null body goes to the error branch and logs the status
                // code, for example "Error code: 500".
                if (response.isSuccessful() && data != null) {
                    // Each album becomes one row; its thumbnail URL is stored as the row's
                    // imagelink, and every row gets the feed title from data.getTitle(). Three
                    // albums add three rows.
                    for (int i = 0; i < data.getitem().size(); i++) {
                        photos.add(new PhotoInitialise(
                                data.getitem().get(i).gettitle(),
                                data.getitem().get(i).getTotalImages(),
                                data.getitem().get(i).getthumbnailUrl(),
                                data.getitem().get(i).getalbumurl(),
                                data.getitem().get(i).getcategoryname(),
                                data.getTitle()
                        ));
                    }
                    // Redraws the list once after all rows are in.
                    adapter.notifyDataSetChanged();
                } else {
                    Log.d("Phototab_TAG", "Error code: " + response.code());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    // Tapping the icon recreates the view and so retries the load.
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFragmentManager().beginTransaction().detach(Photostab.this)
                                    .attach(Photostab.this).commit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<Photo> call, @NonNull Throwable t) {
                // With pt_f false, nothing on screen changes and the loader keeps running.
                if (pt_f) {
                    set_progress.setVisibility(View.GONE);
                    set_progress.clearAnimation();
                    set_progress_layout.setVisibility(View.GONE);
                    Sendreport sr = new Sendreport();
                    // Reports the requested path and the failure message through Sendreport.
                    sr.execute(plink, t.getMessage());
                    net_error_layout.setVisibility(View.VISIBLE);
                    nw_error.setVisibility(View.VISIBLE);
                    nw_error.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getFragmentManager().beginTransaction().detach(Photostab.this).attach(Photostab.this).commit();
                        }
                    });
                    // Reset so only one failure is shown and reported until the flag is set again.
                    pt_f = false;
                }
            }
        });
        // Returns right away; rows are added later by the callback.
        return view;
    }
}
