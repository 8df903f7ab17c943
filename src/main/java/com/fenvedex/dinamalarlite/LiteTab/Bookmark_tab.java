/*
 * Shows one list of saved bookmarks read from a local SQLite table, and lets the user select
 * several entries and delete them. The constructor's integer picks the source: 1 and 3 load the
 * news and video tables into news_bookmark for a BookmarkAdapter, and 2 loads the photo table into
 * photo_bookmark for a BookmarkAdapter_photo. onCreateView fills the list once. A long press then
 * starts an action mode, and each tap goes through multi_select, which toggles the item in the
 * matching selection list and pushes that list to the adapter through refreshAdapter. Confirming
 * delete removes the rows and relaunches BookmarkActivity on the same tab, and ending the action
 * mode resets the selection.
 */
package com.fenvedex.dinamalarlite.LiteTab;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvedex.dinamalarlite.Adapter.BookmarkAdapter;
import com.fenvedex.dinamalarlite.Adapter.BookmarkAdapter_photo;
import com.fenvedex.dinamalarlite.BookmarkActivity;
import com.fenvedex.dinamalarlite.ConnectivityCheck;
import com.fenvedex.dinamalarlite.MainActivity;
import com.fenvedex.dinamalarlite.Progressinterpolator;
import com.fenvedex.dinamalarlite.R;
import com.fenvedex.dinamalarlite.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because the only constructor takes the layout argument
 * and there is no no-argument one.
 */
@SuppressLint("ValidFragment")
public class Bookmark_tab extends Fragment {
    /**
     * Only its pager_bm is used, to pin the pager during selection and to drop those listeners
     * later; it is a fresh instance built in onCreateView, not the result of getActivity().
     */
    public BookmarkActivity act;

    public BookmarkAdapter adapter;
    public BookmarkAdapter_photo adapter_photo;

    public RelativeLayout net_error_layout;
    /**
     * Spinner container that onCreateView shows first and hides again for layouts 1 to 3.
     */
    public RelativeLayout set_progress_layout;

    public ImageView nw_error;
    public ImageView bm_empty;
    public ImageView set_progress;

    /**
     * Spinner animation, set to 1000 ms and a Progressinterpolator in onCreateView.
     */
    public Animation loading_anim;

    public RecyclerView recycler;
    /**
     * Rows for layouts 1 and 3 in cursor order; the adapter is built on this list and is told to
     * redraw with notifyDataSetChanged after it changes.
     */
    public List<BookmarkInitialise> news_bookmark;
    public List<BookmarkInitialise_photo> photo_bookmark;

    public ConnectivityCheck connection;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Non-null while the selection bar is shown: set on the first long press and cleared in
     * onDestroyActionMode; multi_select sets its title, so it must exist by then.
     */
    public ActionMode mActionMode;
    public Menu context_menu;
    /**
     * Decides whether a plain tap selects an item; only a long press turns it on.
     */
    boolean multiSelectMode = false;
    /**
     * Selection lists are replaced with new lists, not cleared, when the mode starts and ends,
     * which is why refreshAdapter hands the current list to the adapter again each time.
     */
    public ArrayList<BookmarkInitialise> multiselect_list = new ArrayList<>();
    public ArrayList<BookmarkInitialise_photo> multiselect_list_photo = new ArrayList<>();
    public static int bookmark_page;
    /**
     * 1, 2 or 3 choose the database and table; any other value leaves the list empty and the
     * spinner running.
     */
    public int layout;

    public Bookmark_tab(int layout) {
        this.layout = layout;
    }

    /**
     * Reports whether the table has at least one row by counting a full Select * in the database
     * that layout selects, closing the cursor on both paths. For a layout outside 1 to 3 no query
     * runs and the result is true.
     */
    private boolean checktable(String tablename) {
        String fetchTable = "Select * from " + tablename;
        Cursor cursor;
        if (layout == 1) {
            cursor = MainActivity.db_news.rawQuery(fetchTable, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        } else if (layout == 2) {
            cursor = MainActivity.db_photo.rawQuery(fetchTable, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        } else if (layout == 3) {
            cursor = MainActivity.db_video.rawQuery(fetchTable, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycler, container, false);
        // The spinner starts right away; for layouts 1 to 3 the branches below stop it before the
        // view is returned.
        loading_anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
        loading_anim.setDuration(1000);
        Progressinterpolator custom_interpolator = new Progressinterpolator(8);
        loading_anim.setInterpolator(custom_interpolator);

        set_progress_layout = (RelativeLayout) rootView.findViewById(R.id.set_progress_layout);
        set_progress_layout.setVisibility(View.VISIBLE);
        set_progress = (ImageView) rootView.findViewById(R.id.set_progress);
        set_progress.setVisibility(View.VISIBLE);
        set_progress.startAnimation(loading_anim);

        act = new BookmarkActivity();
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        // Pull-to-refresh is switched off, so the list is read once per onCreateView.
        swipeContainer.setEnabled(false);
        net_error_layout = (RelativeLayout) rootView.findViewById(R.id.net_error_layout);
        nw_error = (ImageView) rootView.findViewById(R.id.nw_error);
        bm_empty = (ImageView) rootView.findViewById(R.id.bm_empty);

        connection = new ConnectivityCheck(getContext());

        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        recycler.setVisibility(View.VISIBLE);
        recycler.setHasFixedSize(true);

        news_bookmark = new ArrayList<>();
        photo_bookmark = new ArrayList<>();

        final LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutmanager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Layout 3 shares BookmarkAdapter with layout 1; the adapter gets the layout value to tell
        // them apart.
        if (layout == 2) {
            adapter_photo = new BookmarkAdapter_photo(photo_bookmark, getContext(), multiselect_list_photo);
            recycler.setAdapter(adapter_photo);
        } else {
            adapter = new BookmarkAdapter(news_bookmark, layout, getContext(), multiselect_list);
            recycler.setAdapter(adapter);
        }

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside selection mode a tap does nothing here.
                if (multiSelectMode) {
                    multi_select(position);
                }
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The first long press starts with a fresh selection list and opens the action
                // mode; a long press while already selecting just toggles the item like a tap.
                if (!multiSelectMode) {
                    if (layout == 2)
                        multiselect_list_photo = new ArrayList<>();
                    else
                        multiselect_list = new ArrayList<>();
                    multiSelectMode = true;
                    if (mActionMode == null) {
                        // If the fragment is detached, getActivity() is null and mActionMode stays
                        // null.
                        if (getActivity() != null)
                            mActionMode = getActivity().startActionMode(mActionModeCallback);
                    }
                }
                multi_select(position);
            }
        }));
        // Each of the three branches hides the spinner and then either fills the list and returns,
        // or, when checktable finds no rows, falls through to the empty-state code at the end.
        if (layout == 1) {
            set_progress.setVisibility(View.GONE);
            set_progress.clearAnimation();
            set_progress_layout.setVisibility(View.GONE);
            if (checktable("dinamalarlite_newstable")) {
                Cursor getnews = MainActivity.db_news.rawQuery("select * from dinamalarlite_newstable", null);
                // Arrays are sized to the row count and filled by index i while list entries are
                // built; with 3 rows, i runs 0, 1, 2 and news_bookmark gains 3 entries.
                int[] id = new int[getnews.getCount()];
                String[] title = new String[getnews.getCount()];
                String[] storyimg = new String[getnews.getCount()];
                String[] link = new String[getnews.getCount()];
                String[] ttitle = new String[getnews.getCount()];
                String[] type_display = new String[getnews.getCount()];
                if (getnews.getCount() > 0) {
                    // moveToFirst positions the cursor on the first row before the do-while reads
                    // it; the loop ends when moveToNext returns false after the last row.
                    getnews.moveToFirst();
                    int i = 0;
                    do {
                        id[i] = getnews.getInt(getnews.getColumnIndex("id"));
                        title[i] = getnews.getString(getnews.getColumnIndex("title"));
                        storyimg[i] = getnews.getString(getnews.getColumnIndex("StoryImage"));
                        link[i] = getnews.getString(getnews.getColumnIndex("link"));
                        ttitle[i] = getnews.getString(getnews.getColumnIndex("toolbar_title"));
                        type_display[i] = getnews.getString(getnews.getColumnIndex("categorydisplay"));
                        news_bookmark.add(new BookmarkInitialise(title[i], storyimg[i], link[i], id[i], ttitle[i], type_display[i]));
                        i++;
                    } while (getnews.moveToNext());
                    getnews.close();
                }
                adapter.notifyDataSetChanged();
                return rootView;
            }
        } else if (layout == 2) {
            set_progress.setVisibility(View.GONE);
            set_progress.clearAnimation();
            set_progress_layout.setVisibility(View.GONE);
            if (checktable("dinamalarlite_phototable")) {
                Cursor getnews = MainActivity.db_photo.rawQuery("select * from dinamalarlite_phototable", null);
                int[] id = new int[getnews.getCount()];
                String[] title = new String[getnews.getCount()];
                String[] contentImage = new String[getnews.getCount()];
                String[] descval = new String[getnews.getCount()];
                String[] social_link = new String[getnews.getCount()];
                String[] comments = new String[getnews.getCount()];
                // The comment count is read as an int here.
                int[] count = new int[getnews.getCount()];

                if (getnews.getCount() > 0) {
                    getnews.moveToFirst();
                    int i = 0;
                    do {
                        id[i] = getnews.getInt(getnews.getColumnIndex("id"));
                        title[i] = getnews.getString(getnews.getColumnIndex("title"));
                        contentImage[i] = getnews.getString(getnews.getColumnIndex("contentImage"));
                        descval[i] = getnews.getString(getnews.getColumnIndex("descval"));
                        social_link[i] = getnews.getString(getnews.getColumnIndex("social_link"));
                        comments[i] = getnews.getString(getnews.getColumnIndex("CommentsLink"));
                        count[i] = getnews.getInt(getnews.getColumnIndex("commentscount"));
                        photo_bookmark.add(new BookmarkInitialise_photo(title[i], contentImage[i], descval[i], id[i], social_link[i], comments[i], count[i]));
                        i++;
                    } while (getnews.moveToNext());
                    getnews.close();
                }
                adapter_photo.notifyDataSetChanged();
                return rootView;
            }
        } else if (layout == 3) {
            set_progress.setVisibility(View.GONE);
            set_progress.clearAnimation();
            set_progress_layout.setVisibility(View.GONE);
            if (checktable("dinamalarlite_videotable")) {
                // Video rows use the same columns as news rows, so they also become
                // BookmarkInitialise entries in news_bookmark.
                Cursor getnews = MainActivity.db_video.rawQuery("select * from dinamalarlite_videotable", null);
                int id[] = new int[getnews.getCount()];
                String[] title = new String[getnews.getCount()];
                String[] storyimg = new String[getnews.getCount()];
                String[] link = new String[getnews.getCount()];
                String[] ttitle = new String[getnews.getCount()];
                String[] type_display = new String[getnews.getCount()];
                if (getnews.getCount() > 0) {
                    getnews.moveToFirst();
                    int i = 0;

                    do {
                        id[i] = getnews.getInt(getnews.getColumnIndex("id"));
                        title[i] = getnews.getString(getnews.getColumnIndex("title"));
                        storyimg[i] = getnews.getString(getnews.getColumnIndex("StoryImage"));
                        link[i] = getnews.getString(getnews.getColumnIndex("link"));
                        ttitle[i] = getnews.getString(getnews.getColumnIndex("toolbar_title"));
                        type_display[i] = getnews.getString(getnews.getColumnIndex("categorydisplay"));
                        news_bookmark.add(new BookmarkInitialise(title[i], storyimg[i], link[i], id[i], ttitle[i], type_display[i]));
                        i++;
                    } while (getnews.moveToNext());
                    getnews.close();
                }

                adapter.notifyDataSetChanged();
                return rootView;
            }
        } else {
            return rootView;
        }
        // Reached only when checktable returned false for layouts 1 to 3: the list is hidden and
        // the empty-bookmarks image is shown.
        recycler.setVisibility(View.GONE);
        bm_empty.setVisibility(View.VISIBLE);
        return rootView;
    }

    public ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            // Keeps the inflated menu for later access.
            context_menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu is not changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {

            switch (item.getItemId()) {
                case R.id.action_delete:
                    // Delete acts only when either selection list has items; otherwise the click
                    // is reported as unhandled.
                    if (multiselect_list.size() > 0 || multiselect_list_photo.size() > 0) {
                        // show() returns at once, so onActionItemClicked returns true before the
                        // user answers; the deletion runs later in the positive-button handler.
                        new android.support.v7.app.AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.MyAlertDialogStyle))
                                .setTitle("Delete entry")
                                .setMessage("Are you sure you want to delete the Bookmarks ?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Each selected entry leaves the list and its row is
                                        // deleted by id; an entry with id 42 gives the where
                                        // clause "id=42".
                                        if (layout == 1) {
                                            for (int x = 0; x < multiselect_list.size(); x++) {
                                                news_bookmark.remove(multiselect_list.get(x));
                                                MainActivity.db_news.delete("dinamalarlite_newstable", "id=" + multiselect_list.get(x).getid(), null);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else if (layout == 2) {
                                            for (int x = 0; x < multiselect_list_photo.size(); x++) {
                                                photo_bookmark.remove(multiselect_list_photo.get(x));
                                                MainActivity.db_photo.delete("dinamalarlite_phototable", "id=" + multiselect_list_photo.get(x).getid(), null);
                                            }
                                            adapter_photo.notifyDataSetChanged();
                                        } else if (layout == 3) {
                                            for (int x = 0; x < multiselect_list.size(); x++) {
                                                news_bookmark.remove(multiselect_list.get(x));
                                                MainActivity.db_video.delete("dinamalarlite_videotable", "id=" + multiselect_list.get(x).getid(), null);
                                            }
                                        }
                                        // The "layout" extra is layout minus one (1→0, 2→1, 3→2),
                                        // the same tab index multi_select pins the pager to, so
                                        // the relaunched activity reopens this tab.
                                        Intent intent = new Intent(getContext(), BookmarkActivity.class);
                                        if (layout == 1)
                                            intent.putExtra("layout", 0);
                                        else if (layout == 2)
                                            intent.putExtra("layout", 1);
                                        else if (layout == 3)
                                            intent.putExtra("layout", 2);

                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);

                                        // Finishing the mode runs onDestroyActionMode, which
                                        // resets the selection.
                                        if (mActionMode != null) {
                                            mActionMode.finish();
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    // Choosing no only closes the dialog; the selection and action
                                    // mode stay.
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        return false;
                    }
                    return true;
                default:
                    return false;
            }

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            multiSelectMode = false;

            // Removes every pager listener, including each one multi_select added.
            act.pager_bm.clearOnPageChangeListeners();

            if (layout == 2)
                multiselect_list_photo = new ArrayList<>();
            else
                multiselect_list = new ArrayList<>();
            // Redraws with the emptied selection so no item stays highlighted.
            refreshAdapter();
        }
    };

    /**
     * Toggles the item at position in the active selection list and titles the action mode with
     * the count: picking a second item gives "2 Selected", and deselecting all leaves an empty
     * title. Each call adds another page listener, and they accumulate until onDestroyActionMode
     * clears them.
     */
    public void multi_select(int position) {
        // Keep the pager on this tab while items are being selected
        act.pager_bm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is layout minus one, so layout 2 snaps back to page 1.
                act.pager_bm.setCurrentItem(layout - 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (layout == 2) {
            // Membership is tested with contains, which compares through equals, on the entry at
            // position.
            if (multiselect_list_photo.contains(photo_bookmark.get(position)))
                multiselect_list_photo.remove(photo_bookmark.get(position));
            else
                multiselect_list_photo.add(photo_bookmark.get(position));

            if (multiselect_list_photo.size() <= 0)
                mActionMode.setTitle("");
            else
                mActionMode.setTitle(multiselect_list_photo.size() + " Selected");
        } else {
            if (multiselect_list.contains(news_bookmark.get(position)))
                multiselect_list.remove(news_bookmark.get(position));
            else
                multiselect_list.add(news_bookmark.get(position));

            if (multiselect_list.size() <= 0)
                mActionMode.setTitle("");
            else
                mActionMode.setTitle(multiselect_list.size() + " Selected");
        }
        refreshAdapter();
    }


    /**
     * Gives the adapter the current selection list before redrawing, since the field may have been
     * replaced by a new list since the adapter was built.
     */
    public void refreshAdapter() {
        if (layout == 2) {
            adapter_photo.selected_list = multiselect_list_photo;
            adapter_photo.notifyDataSetChanged();
        } else {
            adapter.selected_list = multiselect_list;
            adapter.notifyDataSetChanged();
        }
    }
}
