/*
 * Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (public field d is the
 * refreshing flag). Holds its content; pulling down while the content is at its top sets the flag
 * and calls the refresh listener; setRefreshing sets the flag.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public boolean d;
    private OnRefreshListener listener;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    /**
     * Only sets the flag; the library also shows or hides the spinner.
     */
    public void setRefreshing(boolean refreshing) {
        d = refreshing;
    }

    private boolean pulled(MotionEvent event) {
        // A pull past the touch slop is enough here; the library needs a longer refresh distance.
        return !d && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled(event)) {
            d = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }
}
