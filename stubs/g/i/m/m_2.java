// Stands in for androidx.core.view.ViewCompat (short name g.i.m.m_2): E = isLaidOut.
package g.i.m;

import android.view.View;

public class m_2 {
    public static boolean E(View view) {
        return view.isLaidOut();
    }
}
