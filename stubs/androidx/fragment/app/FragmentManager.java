// Stands in for androidx.fragment.app.FragmentManager: belongs to one activity (AppCompatActivity.getSupportFragmentManager()),
// attaches fragments to it (onCreate, then onCreateView, then onResume once the activity is resumed) and passes the
// activity's resume on to them.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity host;
    private final List<Fragment> added = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /**
     * Creates the fragment and its view on first call (later calls return the same view) and
     * resumes it if the activity is resumed. container is only the parent onCreateView may inflate
     * against.
     */
    public View attach(Fragment fragment, ViewGroup container) {
        if (!fragment.created) {
            fragment.host = host;
            fragment.created = true;
            added.add(fragment);
            fragment.onCreate(null);
            fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        }
        if (resumed && !fragment.resumed) {
            fragment.resumed = true;
            fragment.onResume();
        }
        return fragment.view;
    }

    /** Takes the fragment off; attaching it again creates it and its view anew. */
    public void remove(Fragment fragment) {
        // No teardown callbacks run here, whereas the library runs onPause, onStop, onDestroyView
        // and onDestroy when it removes a fragment.
        added.remove(fragment);
        fragment.created = false;
        fragment.resumed = false;
        fragment.view = null;
    }

    /** Called by the host activity's onResume. */
    public void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(added)) {
            if (!f.resumed) {
                f.resumed = true;
                f.onResume();
            }
        }
    }

    /** Called by the host activity's onPause; the next resume resumes the fragments again. */
    public void dispatchPause() {
        // Fragments get no onPause here; the library calls it on each resumed fragment.
        resumed = false;
        for (Fragment f : added) {
            f.resumed = false;
        }
    }
}
