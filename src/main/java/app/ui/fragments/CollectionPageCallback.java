package app.ui.fragments;

import android.util.Log;

import com.ai.videoeffects.model.EffectClass;

import r.d;
import r.f_2;
import r.g0;

/**
 * Appends the next collection page and updates the paging flags.
 */
public class CollectionPageCallback implements f_2<EffectClass> {
    public final CollectionFragment fragment;

    public CollectionPageCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(d<EffectClass> call, g0<EffectClass> response) {
        if (response.b != null && response.b.success) {
            fragment.items.addAll(response.b.data);
            for (EffectClass.EffectInfo info : response.b.data) {
                fragment.idsBuilder.append(info.id).append(",");
            }
            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
            fragment.isLoading = false;
            fragment.pageSize = response.b.pagLimit;
            // Same rule as the first page: only a non-empty page that is a whole multiple of
            // pageSize allows another request.
            fragment.hasMore = (response.b.data.size() > 0 && response.b.data.size() % fragment.pageSize == 0) ? true : false;
            CollectionFragment.setLoading(fragment, false);
        } else {
            // An unsuccessful page ends paging as an empty one does.
            fragment.isLoading = false;
            fragment.hasMore = false;
        }
    }

    @Override
    public void b(d<EffectClass> call, Throwable t) {
        // A failure ends the page load, so a later scroll asks for the page again.
        Log.e("FragmentCollection>>>", "fail ---" + Log.getStackTraceString(t));
        fragment.isLoading = false;
    }
}
