package app.ui.callbacks;

import android.util.Log;

import com.ai.videoeffects.activities.ViewCollectionActivity;
import com.ai.videoeffects.model.EffectClass;

import java.util.Iterator;

import r.d;
import r.f_2;
import r.g0;

/**
 * Appends a page of collection effects and adds their ids to idBuilder for the next request.
 */
public class ViewCollectionPageCallback implements f_2<EffectClass> {
    public final ViewCollectionActivity activity;

    public ViewCollectionPageCallback(ViewCollectionActivity viewCollectionActivity) {
        this.activity = viewCollectionActivity;
    }

    @Override
    public void onResponse(d<EffectClass> call, g0<EffectClass> response) {
        EffectClass body = response.b;
        if (body == null || !body.success) {
            return;
        }
        this.activity.effectList.addAll(body.data);
        Iterator<EffectClass.EffectInfo> it = response.b.data.iterator();
        while (it.hasNext()) {
            this.activity.idBuilder.append(it.next().id).append(",");
        }
        // Passes the new size, e.g. 40 after 20 items join 20, rather than the last index.
        this.activity.adapter.notifyItemInserted(this.activity.effectList.size());
        this.activity.loadingMore = false;
        this.activity.pageLimit = response.b.pagLimit;
        // An empty page also gives true, since 0 % pageLimit is 0.
        this.activity.hasMorePages = response.b.data.size() % this.activity.pageLimit == 0;
    }

    @Override
    public void b(d<EffectClass> call, Throwable throwable) {
        Log.e(this.activity.logTag, "fail ---" + Log.getStackTraceString(throwable));
        // Resetting loadingMore lets the next scroll retry.
        this.activity.loadingMore = false;
        this.activity.loading = Boolean.FALSE;
    }
}
