// Stands in for appcompat's AppCompatActivity: a framework Activity that hosts fragments (o()),
// hands out its delegate (s()) and keeps the back dispatcher f_4.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /** Back dispatcher (mOnBackPressedDispatcher); a() does the default back action. */
    public final BackDispatcher f_4 = new BackDispatcher();
    private FragmentManager fragmentManager;
    private AppCompatDelegateImpl delegate;

    /** getSupportFragmentManager. */
    public FragmentManager o() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** getDelegate. */
    public AppCompatDelegateImpl s() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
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
