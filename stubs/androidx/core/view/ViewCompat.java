// Stands in for androidx.core.view.ViewCompat: isLaidOut through the framework view.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
