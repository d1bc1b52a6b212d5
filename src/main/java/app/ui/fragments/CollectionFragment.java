/*
 * Shows collection effects in a two-column grid and loads them from
 * ApiService.getCollectionEffects in pages. loadCollections asks for the first page with "0" and
 * replaces items. Once the grid is scrolled near its end, further pages are requested with the
 * comma-joined ids already loaded, and CollectionPageCallback appends them. items, idsBuilder,
 * pageSize and the flags isLoading, isRefreshing and hasMore are shared with that callback, which
 * reads and writes them directly. The first load runs from onResume; a swipe runs refresh(), which
 * clears everything first. A tap hands the item, its position and the list to MainActivity.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.model.EffectClass;

import app.util.AppUtils;

import app.adapters.CollectionAdapter;
import app.video.effects.utils.AdConfig;
import app.databinding.bindings.FragmentCollectionVideosBinding;
import app.network.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link Fragment} subclass.
 */
public class CollectionFragment extends Fragment implements CollectionAdapter.CollectionItemListener {

    public Activity activity;
    public CollectionAdapter adapter;
    public FragmentCollectionVideosBinding binding;
    /**
     * Set when a further page is requested and cleared when a reply or failure arrives, so
     * scrolling in between sends no second request.
     */
    public boolean isLoading = false;
    /**
     * The same list object is given to the adapter, so loads change it in place and then notify
     * the adapter.
     */
    public ArrayList<EffectClass.EffectInfo> items = new ArrayList<>();
    public boolean firstLoad = true;
    public int pageSize = 20;
    /**
     * True when the last page was a non-empty whole multiple of pageSize, e.g. 20 of 20 or 40 of
     * 20; 13 or 0 of 20 makes it false.
     */
    public boolean hasMore = false;
    /**
     * True from refresh() until the first-page reply or failure; scroll paging is held off
     * meanwhile.
     */
    public Boolean isRefreshing = false;
    /**
     * Holds each loaded id followed by a comma, e.g. "4,9,12,"; the trailing comma is cut off
     * before it is sent.
     */
    public StringBuilder idsBuilder = new StringBuilder();

    @SuppressLint("ValidFragment")
    public CollectionFragment() {
    }

    @SuppressLint("ValidFragment")
    public CollectionFragment(Activity cx) {
        this.activity = cx;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Taken from the host, so a fragment recreated through the no-argument constructor has it.
        activity = getActivity();
        // binding is created here, so onCreateView relies on onCreate having run before it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), com.vidstar.videoeffects.R.layout.fragment_collection_videos, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        adapter = new CollectionAdapter(items, this, activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!binding.swipeRefreshLayout.d && !isRefreshing && hasMore) {
                    int topRowVerticalPosition = layoutManager.findLastVisibleItemPosition();
                    // A further page is requested once the last visible position is within five of
                    // the end, e.g. position 15 with 20 items.
                    if (!isLoading && topRowVerticalPosition >= items.size() - 5) {
                        // Paging runs only while hasMore is true, and hasMore is true only after a
                        // non-empty page added ids. The builder then ends with a comma for
                        // substring to drop.
                        AppUtils.apiClient(activity).create(ApiService.class).getCollectionEffects(idsBuilder.toString().substring(0, idsBuilder.length() - 1))
                                .enqueue(new CollectionPageCallback(CollectionFragment.this));
                        // The flag is set right after enqueue; CollectionPageCallback clears it on
                        // any reply or failure.
                        isLoading = true;
                    }
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; refresh() shows progressBar instead while
            // loading.
            binding.swipeRefreshLayout.setRefreshing(false);
            // isRefreshing keeps a second refresh from starting while one is running, isLoading
            // while a further page is on its way.
            if (!isRefreshing && !isLoading) {
                refresh();
            }
        });
        return binding.mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad makes the initial load happen only once per instance, not on every later onResume
        // call.
        if (firstLoad) {
            firstLoad = false;
            loadCollections();
        }
    }

    /**
     * Needs a network connection; without one it only shows a toast and leaves the list and flags
     * as they are.
     */
    public void refresh() {
        if (AdConfig.isNetworkAvailable(activity)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            isRefreshing = true;
            // List, ids and paging are cleared before reloading, so the first-page reply starts a
            // fresh id list.
            items.clear();
            // The adapter is notified right after clearing, so the grid empties before the reply
            // arrives.
            adapter.mObservable.notifyChanged();
            idsBuilder = new StringBuilder();
            hasMore = false;
            loadCollections();

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the first page, passing "0" instead of an id list. idsBuilder is not cleared here:
     * refresh() clears it before calling, and on the first onResume it is still empty.
     */
    public final void loadCollections() {
        AppUtils.apiClient(activity).create(ApiService.class).getCollectionEffects("0").enqueue(new Callback<EffectClass>() {
            @Override
            public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
                if (response.body() != null) {
                    Log.d("FragmentCollection>>>", "onResponse: " + response.body().toString());
                }
                if (response.body() != null && response.body().success) {
                    Log.d("FragmentCollection>>>", "response code---" + response.code());
                    // The first page replaces items rather than appending to them.
                    items.clear();
                    items.addAll(response.body().data);
                    adapter.mObservable.notifyChanged();
                    for (EffectClass.EffectInfo info : response.body().data) {
                        idsBuilder.append(info.id).append(",");
                    }
                    isLoading = false;
                    isRefreshing = false;
                    // pageSize follows the server's pagLimit on each reply, so the hasMore test
                    // below uses the latest value.
                    pageSize = response.body().pagLimit;
                    hasMore = (response.body().data.size() > 0 && response.body().data.size() % pageSize == 0) ? true : false;
                    setLoading(CollectionFragment.this, false);
                } else {
                    // An unsuccessful reply ends the refresh too, as a failure does.
                    isRefreshing = false;
                    setLoading(CollectionFragment.this, false);
                }
            }

            @Override
            public void onFailure(Call<EffectClass> call, Throwable t) {
                Log.e("FragmentCollection>>>", "fail ---" + Log.getStackTraceString(t));
                // A failure clears both flags and hides progressBar, so a later swipe can try
                // again.
                isLoading = false;
                isRefreshing = false;
                setLoading(CollectionFragment.this, false);
            }
        });
    }


    /**
     * Static so the page callback can hide this fragment's progressBar too; true shows it, false
     * sets it to GONE.
     */
    public static void setLoading(CollectionFragment fragment, boolean loading) {
        fragment.binding.progressBar.setVisibility((loading) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCollectionClick(int position, EffectClass.EffectInfo item) {
        // The viewer opens on the tapped item and pages through the list loaded so far.
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.selectedCollectionEffect = item;
        mainActivity.collectionItemPosition = position;
        // The list is shared by reference, so pages loaded later also show up in MainActivity's
        // collectionList.
        mainActivity.collectionList = items;
        mainActivity.pendingAction = "OnCollectionClick";
        mainActivity.showInterstitialOrNavigate();
    }
}
