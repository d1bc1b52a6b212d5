/*
 * Retrofit callback that appends a page of search results to SearchActivity. The effects go into
 * the list, and their ids go into effectIds, each followed by a comma. The adapter is then
 * notified, and the paging flags and loading view are updated. A failure only logs and hides the
 * loading view.
 */
package app.ui.callbacks;

import android.util.Log;

import com.ai.videoeffects.activities.SearchActivity;
import com.ai.videoeffects.model.EffectClass;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResponseCallback implements Callback<EffectClass> {
    public final SearchActivity activity;

    public SearchResponseCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        EffectClass body = response.body();
        // A null or unsuccessful body returns at once, leaving searching and the loading view as
        // they were.
        if (body == null || !body.success) {
            return;
        }
        this.activity.effects.addAll(body.data);
        Iterator<EffectClass.EffectInfo> it = response.body().data.iterator();
        while (it.hasNext()) {
            this.activity.effectIds.append(it.next().id).append(",");
        }
        this.activity.adapter.notifyItemInserted(this.activity.effects.size() - 1);
        this.activity.searching = false;
        this.activity.pageLimit = response.body().pagLimit;
        // With pageLimit 20, 20 items gives true, 15 gives false, and 0 items also gives true.
        this.activity.hasMorePages = response.body().data.size() % this.activity.pageLimit == 0;
        SearchActivity.setLoadingVisible(this.activity, false);
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        SearchActivity.setLoadingVisible(this.activity, false);
    }
}
