/*
 * Requests the next page of collection effects as ViewCollectionActivity's list scrolls. It reads
 * the last visible position and skips while loadingMore is set. Once that position is within five
 * items of the end of effectList, it enqueues getCollectionEffects with the ids from idBuilder and
 * sets loadingMore. ViewCollectionPageCallback handles the reply.
 */
package app.ui.callbacks;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.videoeffects.activities.ViewCollectionActivity;

import app.util.AppUtils;

import app.network.ApiService;

public class ViewCollectionScrollListener extends RecyclerView.OnScrollListener {
    public final ViewCollectionActivity activity;
    public final LinearLayoutManager layoutManager;

    public ViewCollectionScrollListener(ViewCollectionActivity viewCollectionActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = viewCollectionActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 30 effects, a last visible position of 25 or more goes on to load, and 24 returns
        // early.
        int lastPosition = this.layoutManager.findLastVisibleItemPosition();
        if (this.activity.loadingMore) {
            return;
        }
        Log.e(this.activity.logTag, ">>> last vsisible item position" + lastPosition);
        Log.e(this.activity.logTag, ">>> arrayListData" + this.activity.effectList.size());
        // Request the next page once the list is scrolled to within five items of its end.
        if (lastPosition < this.activity.effectList.size() - 5) {
            return;
        }
        ViewCollectionActivity viewCollectionActivity = this.activity;
        Log.e(viewCollectionActivity.logTag, ">>> loadMore");
        // substring drops idBuilder's trailing comma, so ids 3 and 8 go out as "3,8".
        AppUtils.apiClient(viewCollectionActivity.activity).create(ApiService.class).getCollectionEffects(viewCollectionActivity.idBuilder.toString().substring(0, viewCollectionActivity.idBuilder.length() - 1)).enqueue(new ViewCollectionPageCallback(viewCollectionActivity));
        this.activity.loadingMore = true;
    }
}
