package app.ui.fragments;

import android.util.Log;

import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends a follow-up effect page; a short or unsuccessful page switches scrolling to the
 * collection handoff.
 */
public class EffectPageCallback implements Callback<EffectClass> {
    public final EffectFragment fragment;

    public EffectPageCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        if (response.body() != null && response.body().success) {
            fragment.videos.addAll(response.body().data);
            for (EffectClass.EffectInfo info : response.body().data) {
                fragment.idsBuilder.append(info.id).append(",");
            }
            fragment.videoAdapter.notifyItemInserted(fragment.videos.size() - 1);
            fragment.isLoadingMore = false;
            fragment.pageSize = response.body().pagLimit;
            fragment.hasMore = (response.body().data.size() > 0 && response.body().data.size() % fragment.pageSize == 0) ? true : false;
            Log.d(fragment.logTag, ">>>load more hase more " + fragment.hasMore);
            // A page that is empty or not a whole multiple of pageSize, e.g. 0 or 7 of 20, ends
            // paging and arms the handoff.
            if (!fragment.hasMore){
                fragment.gotoCollection=true;
                Log.d(fragment.logTag, ">>>else list scroll gotoCollection " + fragment.gotoCollection);
            }
            EffectFragment.setLoading(fragment, false);
        }else{
            Log.d(fragment.logTag, "faild to load more");
            // An unsuccessful reply also arms the handoff and ends the page load.
            fragment.isLoadingMore = false;
            fragment.gotoCollection=true;
            Log.d(fragment.logTag, ">>>else list scroll gotoCollection " + fragment.gotoCollection);
            EffectFragment.setLoading(fragment, false);
        }
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable t) {
        // A network failure ends the page load, so a later scroll asks for the page again.
        Log.e(fragment.logTag, "fail ---" + Log.getStackTraceString(t));
        fragment.isLoadingMore = false;
        EffectFragment.setLoading(fragment, false);
    }

}
