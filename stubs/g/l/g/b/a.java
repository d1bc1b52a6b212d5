// Stands in for data binding's base-adapters DataBinderMapperImpl (short name g.l.g.b.a): the
// library's own mapper, which has no layouts and no dependencies.
package g.l.g.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import g.l.b;
import g.l.d;

import java.util.Collections;
import java.util.List;

public class a extends b {
    @Override
    public List<b> a() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding b(d component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(d component, View[] views, int layoutId) {
        return null;
    }
}
