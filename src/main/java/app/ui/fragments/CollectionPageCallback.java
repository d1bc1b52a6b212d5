package app.ui.fragments;

import android.util.Log;

import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Appends the next collection page and updates the paging flags.
 */
public class CollectionPageCallback implements Callback<EffectClass> {
    public final CollectionFragment fragment;

    public CollectionPageCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        if (response.body() != null && response.body().success) {
            fragment.items.addAll(response.body().data);
            for (EffectClass.EffectInfo info : response.body().data) {
                fragment.idsBuilder.append(info.id).append(",");
            }
            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
            fragment.isLoading = false;
            fragment.pageSize = response.body().pagLimit;
            // Same rule as the first page: only a non-empty page that is a whole multiple of
            // pageSize allows another request.
            fragment.hasMore = (response.body().data.size() > 0 && response.body().data.size() % fragment.pageSize == 0) ? true : false;
            CollectionFragment.setLoading(fragment, false);
        } else {
            // An unsuccessful page ends paging as an empty one does.
            fragment.isLoading = false;
            fragment.hasMore = false;
        }
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable t) {
        // A failure ends the page load, so a later scroll asks for the page again.
        Log.e("FragmentCollection>>>", "fail ---" + Log.getStackTraceString(t));
        fragment.isLoading = false;
    }
}
