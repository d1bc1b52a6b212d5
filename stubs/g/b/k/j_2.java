// Stands in for appcompat's AppCompatActivity (short name j_2): a framework Activity that hosts
// fragments (o()), hands out its delegate (s()) and keeps the back dispatcher f_4.
package g.b.k;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class j_2 extends Activity {
    /** Back dispatcher (mOnBackPressedDispatcher); a() does the default back action. */
    public final BackDispatcher f_4 = new BackDispatcher();
    private FragmentManager fragmentManager;
    private m_2 delegate;

    /** getSupportFragmentManager. */
    public FragmentManager o() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** getDelegate. */
    public m_2 s() {
        if (delegate == null) {
            delegate = new m_2(this);
        }
        return delegate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        o().dispatchResume();
    }

    @Override
    protected void onPause() {
        o().dispatchPause();
        super.onPause();
    }

    public class BackDispatcher {
        public void a() {
            finish();
        }
    }
}
