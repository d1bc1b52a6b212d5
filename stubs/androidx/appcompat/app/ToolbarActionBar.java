// Stands in for appcompat's ToolbarActionBar: makes a Toolbar the action bar,
// showing the title on it and keeping the window callback (c) to install.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    /** Window callback to install (mWindowCallback). */
    public final Window.Callback c;

    /**
     * Only sets the title and keeps the callback; appcompat also wraps the toolbar and listens for
     * its menu item clicks.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        toolbar.setTitle(title);
        c = callback;
    }
}
