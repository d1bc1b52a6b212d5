// Stands in for androidx.fragment.app.Fragment (short member names as the shrunk app calls them):
// a piece of screen that a FragmentManager attaches to its host activity, running
// F (create), G (create view) and M (resume) in that order.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Arguments (mArguments). */
    public Bundle g_3;
    /** Tag (mTag). */
    public String y;

    Activity host;
    View view;
    boolean created, resumed;

    /** onCreate. */
    public void F(Bundle savedInstanceState) {
    }

    /** onCreateView; no view by default. */
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void M() {
    }

    /** getContext. */
    public Context o() {
        return host;
    }

    /** getActivity. */
    public Activity j() {
        return host;
    }

    /** setArguments. */
    public void Y(Bundle args) {
        g_3 = args;
    }

    /** The view made by G, or null before it is attached. */
    public View getView() {
        return view;
    }
}
