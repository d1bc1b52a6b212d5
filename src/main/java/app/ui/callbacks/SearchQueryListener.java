/*
 * Handles text from the SearchView in SearchActivity. a does nothing. b starts a new search only
 * when AdConfig.isNetworkAvailable reports a connection, and shows a short toast otherwise.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.ai.videoeffects.activities.SearchActivity;

import app.video.effects.utils.AdConfig;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean a(String str) {
        return false;
    }

    @Override
    public boolean b(String str) {
        if (AdConfig.isNetworkAvailable(this.activity.activity)) {
            this.activity.binding.noResultsView.setVisibility(View.GONE);
            this.activity.searchText = str;
            this.activity.refreshSearch();
            // Both branches return false, so SearchView still runs its default action afterwards.
            return false;
        }
        Toast.makeText(this.activity.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        return false;
    }
}
