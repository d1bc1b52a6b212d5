/*
 * Pages in more search results as the user scrolls and keeps no state of its own: it reads and
 * sets flags on SearchActivity, and the searching flag it raises after each request holds back
 * further ones.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ai.videoeffects.activities.SearchActivity;

import app.util.AppUtils;

import app.network.ApiService;

/**
 * Requests the next search page as the staggered grid nears its end. It does nothing while
 * swipeRefreshLayout.d, loading, searching or no more pages holds.
 */
public class EffectScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;
    public final StaggeredGridLayoutManager layoutManager;

    public EffectScrollListener(SearchActivity searchActivity, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.activity = searchActivity;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.binding.swipeRefreshLayout.d || activity.loading || !activity.hasMorePages) {
            return;
        }
        int lastPosition = 0;
        // One position comes back per span and the loop keeps the largest, so spans at 17 and 19
        // give 19; a negative value never beats the starting 0.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastPosition = Math.max(lastPosition, position);
        }
        // With 30 effects loaded, the request fires once lastPosition reaches 25; an empty
        // effectIds is refused because the substring below would throw.
        if (activity.searching || lastPosition < activity.effects.size() - 5 || activity.effectIds.length() == 0) {
            return;
        }
        // The loaded ids without their trailing comma; SearchResponseCallback clears searching.
        String ids = activity.effectIds.substring(0, activity.effectIds.length() - 1);
        AppUtils.apiClient(activity.activity).create(ApiService.class).searchEffects(ids, activity.searchText).enqueue(new SearchResponseCallback(activity));
        activity.searching = true;
    }
}
