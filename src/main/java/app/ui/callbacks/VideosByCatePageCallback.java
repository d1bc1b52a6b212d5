package app.ui.callbacks;

import android.util.Log;

import com.ai.videoeffects.activities.VideosByCateActivity;
import com.ai.videoeffects.model.EffectClass;

import r.d;
import r.f_2;
import r.g0;

/**
 * Appends a later category page. A null or unsuccessful body ends paging, leaving the loading view
 * as it is.
 */
public class VideosByCatePageCallback implements f_2<EffectClass> {
    public final VideosByCateActivity activity;

    public VideosByCatePageCallback(VideosByCateActivity videosByCateActivity) {
        this.activity = videosByCateActivity;
    }

    @Override
    public void onResponse(d<EffectClass> call, g0<EffectClass> response) {
        EffectClass body = response.b;
        if (body != null && body.success) {
            this.activity.videoList.addAll(body.data);
            for (EffectClass.EffectInfo effectInfo : response.b.data) {
                this.activity.effectIds.append(effectInfo.id).append(",");
            }
            // e() receives the new last index, e.g. 39 once the list holds 40 items.
            this.activity.adapter.notifyItemInserted(this.activity.videoList.size() - 1);
            this.activity.loadingMore = false;
            this.activity.pageLimit = response.b.pagLimit;
            // Same rule as the first page: 20 items on a pageLimit of 20 keeps paging on.
            this.activity.hasMorePages = response.b.data.size() > 0 && response.b.data.size() % this.activity.pageLimit == 0;
            VideosByCateActivity.setLoadingVisible(this.activity, false);
        } else {
            this.activity.loadingMore = false;
            this.activity.hasMorePages = false;
        }
    }

    @Override
    public void b(d<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        VideosByCateActivity.setLoadingVisible(this.activity, false);
        // Clearing loadingMore lets a later scroll ask for the page again.
        this.activity.loadingMore = false;
    }
}
