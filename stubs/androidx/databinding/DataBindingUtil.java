// Stands in for androidx.databinding.DataBindingUtil under its real name: the same as g.l.e.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return g.l.e.d(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return g.l.e.c(inflater, layoutId, parent, attachToParent);
    }
}
