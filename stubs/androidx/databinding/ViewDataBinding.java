// Stands in for androidx.databinding.ViewDataBinding: the base of every binding class, holding the
// layout's root view (d).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /** Root view (mRoot). */
    public final View d;

    protected ViewDataBinding(View root) {
        d = root;
    }

    public View getRoot() {
        return d;
    }
}
