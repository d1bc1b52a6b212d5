// Stands in for androidx.databinding.DataBinderMapper (short name b): maps a layout id and its
// root view(s) to a binding; a() names further mappers to ask.
package g.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class b {
    /** collectDependencies. */
    public abstract List<b> a();

    /** getDataBinder for one root view. */
    public abstract ViewDataBinding b(d component, View view, int layoutId);

    /** getDataBinder for several root views. */
    public abstract ViewDataBinding c(d component, View[] views, int layoutId);
}
