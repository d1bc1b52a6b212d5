// Stands in for appcompat's AppCompatDelegateImpl: the activity's window,
// callback, title and action bar, which MainActivity uses to install its toolbar.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {
    /** Host (mHost). */
    public Object d_4;
    /** Action bar (mActionBar). */
    public ActionBar i;
    /** Menu inflater (mMenuInflater). */
    public MenuInflater j;
    /** Title (mTitle). */
    public CharSequence k;
    /** Window callback (mAppCompatWindowCallback). */
    public Window.Callback g_3;
    /** Window (mWindow). */
    public Window f_4;

    public AppCompatDelegateImpl(Activity host) {
        d_4 = host;
        f_4 = host.getWindow();
        g_3 = f_4.getCallback();
        k = host.getTitle();
    }

    /** initWindowDecorActionBar: a theme with a window action bar gives the decor's bar. */
    public void G() {
        // Decides from the framework activity's own action bar, where appcompat reads its
        // windowActionBar theme attribute.
        if (i == null && ((Activity) d_4).getActionBar() != null) {
            i = new WindowDecorActionBar();
        }
    }

    /** invalidateOptionsMenu. */
    public void g() {
        ((Activity) d_4).invalidateOptionsMenu();
    }
}
