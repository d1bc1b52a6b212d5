// Stands in for appcompat's SearchView: the framework SearchView with the short-named members the
// app calls; R mirrors whether it is iconified, and the listener gets a (text changed) and
// b (query submitted).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    /** Whether the view is collapsed to its icon (mIconified). */
    public boolean R;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        R = isIconified();
        // This constructor claims the search-click and close listeners; if app code sets its own,
        // R stops following those events, unlike appcompat, where mIconified is the state itself.
        setOnSearchClickListener(v -> R = false);
        setOnCloseListener(() -> {
            post(() -> R = isIconified());
            return false;
        });
    }

    @Override
    public void setIconified(boolean iconify) {
        super.setIconified(iconify);
        R = isIconified();
    }

    /** setQuery. */
    public void D(CharSequence query, boolean submit) {
        setQuery(query, submit);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.b(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.a(newText);
            }
        });
    }

    public interface OnQueryTextListener {
        /** Text changed. */
        boolean a(String newText);

        /** Query submitted. */
        boolean b(String query);
    }

    /** The same listener under its short name. */
    public interface l_2 extends OnQueryTextListener {
    }
}
