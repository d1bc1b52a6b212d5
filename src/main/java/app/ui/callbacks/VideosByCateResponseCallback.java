/*
 * Handles the first category request for VideosByCateActivity. A successful body replaces
 * videoList with the returned effects, redraws the whole adapter, appends the ids to effectIds and
 * sets the paging state from pagLimit and the page size. A null or unsuccessful body shows
 * noResultsView and turns paging off. Every path ends with loading cleared and the loading view
 * hidden, which lets VideosByCateScrollListener start asking for later pages.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.ai.videoeffects.activities.VideosByCateActivity;
import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosByCateResponseCallback implements Callback<EffectClass> {
    public final VideosByCateActivity activity;

    public VideosByCateResponseCallback(VideosByCateActivity videosByCateActivity) {
        this.activity = videosByCateActivity;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        Log.d(this.activity.logTag, "onResponse: " + response);
        EffectClass effectClass = response.body();
        if (effectClass != null) {
            Log.d(this.activity.logTag, "onResponse: " + effectClass.toString());
        }
        EffectClass body = response.body();
        if (body == null || !body.success) {
            this.activity.binding.noResultsView.setVisibility(View.VISIBLE);
            this.activity.hasMorePages = false;
            this.activity.loading = false;
        } else {
            Log.d(this.activity.logTag, "response code---" + response.code());
            // The list is cleared and refilled, then mObservable.notifyChanged makes the adapter
            // rebind every row rather than insert one.
            this.activity.videoList.clear();
            this.activity.videoList.addAll(response.body().data);
            this.activity.adapter.mObservable.notifyChanged();
            for (EffectClass.EffectInfo effectInfo : response.body().data) {
                this.activity.effectIds.append(effectInfo.id).append(",");
            }
            this.activity.loading = false;
            this.activity.pageLimit = response.body().pagLimit;
            // A full page keeps paging on: with pageLimit 20, 40 items gives true and 35 or 0 gives
            // false. A pageLimit of 0 throws ArithmeticException.
            this.activity.hasMorePages = response.body().data.size() > 0 && response.body().data.size() % this.activity.pageLimit == 0;
        }
        // This runs after both branches, so the loading view is hidden whatever the body held.
        VideosByCateActivity.setLoadingVisible(this.activity, false);
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        VideosByCateActivity.setLoadingVisible(this.activity, false);
        this.activity.loading = false;
    }
}
