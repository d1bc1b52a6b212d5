/*
 * Handles the reply to the first-page request from loadVideos. A successful reply fills categories
 * and MainActivity's languages once each and may open the language dialog. It then replaces
 * videos, appends their ids, clears both busy flags and works out hasMore from the server's
 * pagLimit. An unsuccessful reply or a failure only clears flags and hides progressBar, leaving
 * the list empty as loadVideos left it.
 */
package app.ui.fragments;

import android.content.Context;
import android.util.Log;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.model.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EffectListCallback implements Callback<EffectClass> {
    public final EffectFragment fragment;

    public EffectListCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<EffectClass> call, Response<EffectClass> response) {
        Log.d(fragment.logTag, "onResponse: " + response);
        if (response.body() != null) {
            Log.d(fragment.logTag, "onResponse: " + response.body().toString());
        }
        if (response.body() != null && response.body().success) {
            Log.d(fragment.logTag, "if response code---" + response.code());
            // Categories are added only while the list is empty, so later reloads keep the first
            // set.
            if (fragment.categories.size() == 0) {
                fragment.categories.addAll(response.body().categoriesArrayList);
                fragment.categoryAdapter.mObservable.notifyChanged();
            }

            // Languages are added only while MainActivity's list is empty, so repeat loads
            // don't duplicate them; the drawer's language item shows the same list.
            if (((MainActivity) fragment.activity).languages.size() == 0) {
                ((MainActivity) fragment.activity).languages.addAll(response.body().languagesArrayList);
            }
            // The dialog opens only when IsFirstOpen is true or missing and IsLangEnable is stored
            // as true, both in the bank_detailes preferences.
            if (fragment.activity.getSharedPreferences("bank_detailes", Context.MODE_PRIVATE)
                    .getBoolean("IsFirstOpen", true) && fragment.activity.getSharedPreferences("bank_detailes", Context.MODE_PRIVATE)
                    .getBoolean("IsLangEnable", false)) {
                ((MainActivity) fragment.activity).showLanguageDialog();
            }


            fragment.videos.clear();
            fragment.videos.addAll(response.body().data);
            fragment.videoAdapter.mObservable.notifyChanged();
            for (EffectClass.EffectInfo info : response.body().data) {
                fragment.idsBuilder.append(info.id).append(",");
            }
            fragment.isLoadingMore = false;
            fragment.isLoading = false;
            fragment.pageSize = response.body().pagLimit;
            // e.g. a pagLimit of 20 with 40 videos gives true and 35 gives false. A short first
            // page does not set gotoCollection, so only EffectPageCallback arms the collection
            // handoff.
            fragment.hasMore = (response.body().data.size() > 0 && response.body().data.size() % fragment.pageSize == 0);
            Log.d(fragment.logTag, "get video list hase more " + fragment.hasMore);
            EffectFragment.setLoading(fragment, false);
        } else {
            Log.d(fragment.logTag, "faild to getVideoListData");
            // Only isLoading is cleared here, while onFailure clears isLoadingMore as well.
            fragment.isLoading = false;
            EffectFragment.setLoading(fragment, false);
        }
    }

    @Override
    public void onFailure(Call<EffectClass> call, Throwable t) {
        Log.e(fragment.logTag, "fail ---" + Log.getStackTraceString(t));
        fragment.isLoadingMore = false;
        fragment.isLoading = false;
        EffectFragment.setLoading(fragment, false);
    }
}
