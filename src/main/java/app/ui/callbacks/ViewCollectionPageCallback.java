/*
 * Appends a later page of collection effects to ViewCollectionActivity.effectList, and adds their
 * ids to idBuilder with a comma after each; ViewCollectionScrollListener sends idBuilder with its
 * next request. A successful body clears loadingMore and sets hasMorePages from pagLimit. A null
 * or unsuccessful body returns at once and leaves loadingMore set, so the scroll listener asks for
 * no further page. A failure logs and clears both loading flags.
 */
package app.ui.callbacks;

import android.util.Log;

import com.ai.videoeffects.activities.ViewCollectionActivity;
import com.ai.videoeffects.model.EffectClass;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewCollectionPageCallback implements Callback<EffectClass> {
    public final ViewCollectionActivity activity;

    public ViewCollectionPageCallback(ViewCollectionActivity viewCollectionActivity) {
        this.activity = viewCollectionActivity;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        EffectClass body = response.body();
        if (body == null || !body.success) {
            return;
        }
        this.activity.effectList.addAll(body.data);
        Iterator<EffectClass.EffectInfo> it = response.body().data.iterator();
        while (it.hasNext()) {
            this.activity.idBuilder.append(it.next().id).append(",");
        }
        this.activity.adapter.notifyItemInserted(this.activity.effectList.size());
        this.activity.loadingMore = false;
        this.activity.pageLimit = response.body().pagLimit;
        // With pageLimit 10, 10 items gives true and 7 gives false.
        this.activity.hasMorePages = response.body().data.size() % this.activity.pageLimit == 0;
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        this.activity.loadingMore = false;
        this.activity.loading = Boolean.FALSE;
    }
}
