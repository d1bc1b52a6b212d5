/*
 * Drives paging for VideosByCateActivity. On each scroll it finds the furthest visible item across
 * the staggered grid's spans. When that item is near the end of videoList, it enqueues a category
 * request with the ids already shown and the category, and VideosByCatePageCallback takes the
 * reply. The refresh layout's d field and the activity's loading, hasMorePages and loadingMore
 * flags gate the request, so one page is fetched at a time.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ai.videoeffects.activities.VideosByCateActivity;

import app.util.AppUtils;

import app.network.ApiService;

public class VideosByCateScrollListener extends RecyclerView.OnScrollListener {
    public final VideosByCateActivity activity;
    public final StaggeredGridLayoutManager layoutManager;

    public VideosByCateScrollListener(VideosByCateActivity videosByCateActivity, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        this.activity = videosByCateActivity;
        this.layoutManager = staggeredGridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.activity.binding.refreshLayout.d || this.activity.loading || !this.activity.hasMorePages) {
            return;
        }
        int lastPosition = 0;
        // There is one position per span, and the loop keeps the largest, e.g. spans at 17 and 19
        // give 19.
        int[] positions = layoutManager.findLastVisibleItemPositions(null);
        for (int index = 0; index < positions.length; index++) {
            if (index == 0) {
                lastPosition = positions[index];
            } else if (positions[index] > lastPosition) {
                lastPosition = positions[index];
            }
        }
        // Request the next page once the list is scrolled to within five items of its end.
        if (this.activity.loadingMore || lastPosition < this.activity.videoList.size() - 5) {
            return;
        }
        VideosByCateActivity videosByCateActivity = this.activity;
        // substring drops effectIds' trailing comma, so ids 4 and 9 go out as "4,9".
        AppUtils.apiClient(videosByCateActivity.activity).create(ApiService.class).getCategoryEffects(videosByCateActivity.effectIds.toString().substring(0, videosByCateActivity.effectIds.length() - 1), videosByCateActivity.category).enqueue(new VideosByCatePageCallback(videosByCateActivity));
        this.activity.loadingMore = true;
    }
}
