// Stands in for androidx.fragment.app.Fragment: a piece of screen that a FragmentManager attaches
// to its host activity, running onCreate, onCreateView and onResume in that order.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle mArguments;
    public String mTag;

    Activity host;
    View view;
    boolean created, resumed;

    public void onCreate(Bundle savedInstanceState) {
    }

    /** No view by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public Context getContext() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    /** The view made by onCreateView, or null before it is attached. */
    public View getView() {
        return view;
    }
}
