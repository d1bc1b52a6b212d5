// Stands in for androidx.databinding.ViewDataBinding: the base of every binding class, holding the
// layout's root view (mRoot).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /**
     * Public here; the library keeps the root private behind getRoot().
     */
    public final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
