// Stands in for appcompat's AppCompatActivity: a framework Activity that hosts fragments
// (getSupportFragmentManager()), hands out its delegate (getDelegate()) and keeps the back dispatcher
// (mOnBackPressedDispatcher).
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /** onBackPressed() does the default back action. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();
    private FragmentManager fragmentManager;
    private AppCompatDelegateImpl delegate;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().dispatchPause();
        super.onPause();
    }

    public class OnBackPressedDispatcher {
        /**
         * Always finishes the activity; the real dispatcher first runs any enabled callbacks and
         * falls back to the default back action only when none is enabled.
         */
        public void onBackPressed() {
            finish();
        }
    }
}
