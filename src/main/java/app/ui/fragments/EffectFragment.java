/*
 * Shows a horizontal row of categories above a two-column staggered grid of effect videos, both
 * filled from ApiService.getEffects. loadVideos resets the grid and asks for the first page with
 * "0" and the selected language ids. EffectListCallback then fills categories once, plus the
 * videos, ids and paging state. Scrolling near the end asks for further pages with the
 * comma-joined ids; EffectPageCallback handles these and writes this fragment's public fields.
 * When paging ends it sets gotoCollection, and scrolling to the last items then asks MainActivity
 * once to schedule a collection item click. Taps on a category or video go to a MainActivity host.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCategories;

import app.util.AppUtils;

import app.adapters.CategoryAdapter;
import app.adapters.EffectAdapter;
import app.video.effects.utils.AdConfig;
import app.databinding.bindings.FragmentEffectVideosBinding;
import app.network.ApiService;

import java.util.ArrayList;

public class EffectFragment extends Fragment implements CategoryAdapter.CategoryItemListener, EffectAdapter.EffectClickListener {

    public FragmentEffectVideosBinding binding;
    public CategoryAdapter categoryAdapter;
    public EffectAdapter videoAdapter;
    public ArrayList<EffectClass.EffectInfo> videos = new ArrayList<>();
    public ArrayList<ModelCategories> categories = new ArrayList<>();
    /**
     * isLoading covers the first-page request from loadVideos and isLoadingMore covers a further
     * page. A swipe checks both flags; a scroll load checks both before starting.
     */
    public boolean isLoading = false, isLoadingMore = false;
    public String logTag = "FragmentEffect>>>";
    public Activity activity;
    public int pageSize = 20;
    /**
     * gotoCollection is set once paging ends and cleared by loadVideos. collectionRequested lets
     * the scroll handoff fire once; loadVideos does not clear it, so a reload does not re-arm the
     * handoff.
     */
    public boolean hasMore = false, gotoCollection = false, collectionRequested=false;
    /**
     * Each loaded id followed by a comma, e.g. "4,9,"; the trailing comma is dropped when sent.
     */
    public StringBuilder idsBuilder = new StringBuilder();

    @SuppressLint("ValidFragment")
    public EffectFragment() {
    }

    @SuppressLint("ValidFragment")
    public EffectFragment(Activity cx) {
        this.activity = cx;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Taken from the host, so a fragment recreated through the no-argument constructor has it.
        activity = getActivity();
        // The binding is made here, before onCreateView, which uses it without creating one.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), com.vidstar.videoeffects.R.layout.fragment_effect_videos, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // categories is filled by EffectListCallback only while it is empty, so the row keeps its
        // first set across reloads.
        categoryAdapter = new CategoryAdapter(activity, this, categories);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL, false);
        binding.categoryRecyclerView.setLayoutManager(layoutManager);
        binding.categoryRecyclerView.setAdapter(categoryAdapter);
        binding.categoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The arrow hides only when findLastVisibleItemPosition() equals the last category index, e.g. 7 of 8
                // categories.
                if (layoutManager.findLastVisibleItemPosition() != categories.size() - 1) {
                    binding.moreCategoriesArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.moreCategoriesArrow.setVisibility(View.GONE);
                }
            }
        });
        final StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoAdapter = new EffectAdapter(activity, this, videos);
        binding.videoRecyclerView.setLayoutManager(staggeredLayoutManager);
        binding.videoRecyclerView.setAdapter(videoAdapter);
        binding.videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!binding.swipeRefreshLayout.d) {
                    Log.d(logTag, "===list scroll gotoCollection " + gotoCollection);
                    if (!gotoCollection) {
                        Log.d(logTag, "===if list scroll gotoCollection " + gotoCollection);
                        if (!isLoading && hasMore) {
                            Log.d(logTag, "===list scroll if hase more " + hasMore);
                            int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                            // Only span 0's last visible position is checked, e.g. with 30 videos
                            // a load starts once it reaches 25.
                            if (!isLoadingMore && lastPositions[0] >= videos.size() - 5) {
                                Log.d(logTag, ">>>load more " + idsBuilder.toString().substring(0, idsBuilder.length() - 1));
                                // Both id lists are sent without their trailing comma. hasMore
                                // being true means a non-empty page added ids, so the substring
                                // has one to drop. A selectedLanguagesBuilder of length 0 or 1
                                // sends an empty language argument.
                                AppUtils.apiClient(activity).create(ApiService.class).getEffects(idsBuilder.toString().substring(0, idsBuilder.length() - 1),
                                        (((MainActivity)activity).selectedLanguagesBuilder.length()>1)?((MainActivity)activity).selectedLanguagesBuilder.toString().substring(0, ((MainActivity)activity).selectedLanguagesBuilder.length() - 1):"")
                                        .enqueue(new EffectPageCallback(EffectFragment.this));
                                // Set right after enqueue and cleared by EffectPageCallback on any
                                // outcome, so only one further-page request is in flight.
                                isLoadingMore = true;
                            }
                        }
                    }else{
                        Log.d(logTag, "===else list scroll gotoCollection " + gotoCollection);
                        // Near the end here means span 0's last visible position is within two of
                        // the list size, e.g. 38 with 40 videos.
                        int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        Log.d(logTag,"===last postion "+lastPositions[0]);
                        Log.d(logTag,"===last arrayListData "+videos.size());
                        if (lastPositions[0] >= videos.size() - 2) {
                            if (!collectionRequested) {
                                // collectionRequested blocks repeats from later scroll events, and
                                // gotoCollection is cleared along with it.
                                collectionRequested=true;
                                gotoCollection=false;
                                ((MainActivity) getActivity()).scheduleCollectionItemClick(1);
                            }
                        }
                    }
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            // A swipe is ignored while a first-page or further-page load is in flight.
            if (!isLoading && !isLoadingMore) {
                loadVideos();
            }
        });
        // Runs on every view creation and must follow the adapter setup above, since loadVideos
        // notifies videoAdapter.
        loadVideos();
        return binding.mRoot;
    }

    /**
     * Static so the callbacks can hide this fragment's progressBar; false sets it to GONE.
     */
    public static void setLoading(EffectFragment fragment, boolean loading) {
        fragment.binding.progressBar.setVisibility((loading) ? View.VISIBLE : View.GONE);
    }

    public void loadVideos() {
        // Without a network it only shows a toast, leaving the list and flags unchanged.
        if (AdConfig.isNetworkAvailable(activity)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            isLoading = true;
            // List, ids, paging and the end-of-list handoff are reset before the request, so the
            // reply starts paging afresh.
            videos.clear();
            videoAdapter.mObservable.notifyChanged();
            idsBuilder = new StringBuilder();
            hasMore = false;
            gotoCollection = false;
            // e.g. a builder of "3,5," gives "3,5", while a length of 0 or 1 gives an empty
            // string.
            String languageIds = (((MainActivity)activity).selectedLanguagesBuilder.length()>1)?((MainActivity)activity).selectedLanguagesBuilder.toString().substring(0, ((MainActivity)activity).selectedLanguagesBuilder.length() - 1):"";
            Log.d(logTag, "LangId:" + languageIds);
            AppUtils.apiClient(activity).create(ApiService.class).getEffects("0", languageIds)
                    .enqueue(new EffectListCallback(this));

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoSelected(int position, EffectClass.EffectInfo item) {
        // Forwarded only to a MainActivity host; with any other host the tap does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onEffectClick(item);
        }
    }

    public void onCategorySelected(int position, ModelCategories item) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onCategoryClick(item);
        }
    }
}
