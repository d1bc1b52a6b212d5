// Stands in for appcompat's ToolbarActionBar (short name v): makes a Toolbar the action bar,
// showing the title on it and keeping the window callback (c) to install.
package g.b.k;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class v extends a {
    /** Window callback to install (mWindowCallback). */
    public final Window.Callback c;

    public v(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        toolbar.setTitle(title);
        c = callback;
    }
}
