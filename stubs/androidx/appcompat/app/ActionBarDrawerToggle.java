// Stands in for appcompat's ActionBarDrawerToggle: drives the toolbar's navigation
// icon (a slider of three bars that follows the drawer's position, or a set indicator) and its
// open/close description.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    /** Toolbar side (mActivityImpl). */
    public final Delegate a;
    /** The drawer (mDrawerLayout). */
    public final DrawerLayout b;
    /** Slider icon (mSlider). */
    public Drawable c;
    /** Indicator shown when the slider is off (mHomeAsUpIndicator). */
    public Drawable e;
    /** Whether the slider is shown (mDrawerIndicatorEnabled). */
    public boolean f = true;
    /** Open / close description resources. */
    public final int g, h;

    /**
     * Unlike appcompat, whose constructor sets the toolbar's navigation click listener to toggle
     * the drawer, this stub attaches no listener, so tapping the navigation icon does nothing
     * unless the caller sets one.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        a = new Delegate(toolbar);
        b = drawerLayout;
        g = openDescRes;
        h = closeDescRes;
        c = new Slider(activity.getResources().getDisplayMetrics().density);
        e = a.c();
        f(0f);
    }

    /** setPosition: 0 closed, 1 open. */
    public void f(float position) {
        c.setLevel(Math.round(position * 10000));
    }

    /** setActionBarUpIndicator. */
    public void e(Drawable icon, int descRes) {
        a.toolbar.setNavigationIcon(icon);
        a.d(descRes);
    }

    /** onDrawerSlide. */
    public void b(View drawerView, float slideOffset) {
        f(Math.min(1f, Math.max(0f, slideOffset)));
    }

    /** onDrawerOpened. */
    public void c(View drawerView) {
        f(1f);
        if (f) {
            a.d(h);
        }
    }

    /** onDrawerClosed. */
    public void d(View drawerView) {
        f(0f);
        if (f) {
            a.d(g);
        }
    }

    public static class Delegate {
        final Toolbar toolbar;
        private final Drawable defaultIndicator;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
            defaultIndicator = toolbar.getNavigationIcon();
        }

        /** getThemeUpIndicator. */
        public Drawable c() {
            return defaultIndicator;
        }

        /** setActionBarDescription; 0 clears it. */
        public void d(int descRes) {
            if (descRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(descRes);
            }
        }
    }

    /** Three bars; the middle one shortens as the drawer opens. */
    static class Slider extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        Slider(float density) {
            size = Math.round(24 * density);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(2 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float progress = getLevel() / 10000f;
            for (int i = 1; i <= 3; i++) {
                float y = r.top + r.height() * i / 4f;
                float end = i == 2 ? r.right - r.width() * progress / 2 : r.right;
                canvas.drawLine(r.left, y, end, y, paint);
            }
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
