/*
 * Handles the reply to the follow-up category request that VideosByCateScrollListener enqueues.
 * Returned effects go into VideosByCateActivity.videoList and their ids into effectIds. Every
 * outcome clears loadingMore, which the scroll listener checks before asking for another page,
 * while hasMorePages decides whether it asks at all. A failure logs the throwable and hides the
 * loading view.
 */
package app.ui.callbacks;

import android.util.Log;

import com.ai.videoeffects.activities.VideosByCateActivity;
import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends a later category page. A null or unsuccessful body ends paging, leaving the loading view
 * as it is.
 */
public class VideosByCatePageCallback implements Callback<EffectClass> {
    public final VideosByCateActivity activity;

    public VideosByCatePageCallback(VideosByCateActivity videosByCateActivity) {
        this.activity = videosByCateActivity;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        EffectClass body = response.body();
        if (body != null && body.success) {
            this.activity.videoList.addAll(body.data);
            for (EffectClass.EffectInfo effectInfo : response.body().data) {
                // Each id is followed by a comma, so after any append effectIds ends in one; the
                // scroll listener cuts that last character off before sending.
                this.activity.effectIds.append(effectInfo.id).append(",");
            }
            this.activity.adapter.notifyItemInserted(this.activity.videoList.size() - 1);
            this.activity.loadingMore = false;
            this.activity.pageLimit = response.body().pagLimit;
            // A page counts as full when it has items and its size divides evenly by pageLimit,
            // e.g. pageLimit 20 with 20 items keeps paging on.
            this.activity.hasMorePages = response.body().data.size() > 0 && response.body().data.size() % this.activity.pageLimit == 0;
            VideosByCateActivity.setLoadingVisible(this.activity, false);
        } else {
            this.activity.loadingMore = false;
            this.activity.hasMorePages = false;
        }
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        VideosByCateActivity.setLoadingVisible(this.activity, false);
        // Clearing loadingMore lets a later scroll ask for the page again.
        this.activity.loadingMore = false;
    }
}
