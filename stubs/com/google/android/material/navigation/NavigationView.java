/*
 * Stand-in for com.google.android.material.navigation.NavigationView (NavigationView.a is its
 * OnNavigationItemSelectedListener). A vertical list with one row per item of the menu resource
 * named by the layout's app:menu, then the layout's own children; a row tap goes to the listener,
 * and rows follow their items' visibility.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private a listener;

    public interface a {
        boolean a(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Rows are built once, from the menu inflated from app:menu, so items added to getMenu()
        // later get no row; Material NavigationView rebuilds its list when the menu changes.
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(24);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener's return value is ignored, so no row is ever marked as checked;
                    // in Material NavigationView a true return marks a checkable item as checked.
                    listener.a(item);
                }
            });
            addView(row);
        }
        getViewTreeObserver().addOnPreDrawListener(this::syncRows);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a itemListener) {
        listener = itemListener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        for (int i = 0; i < menu.size(); i++) {
            ((TextView) getChildAt(i)).setCompoundDrawableTintList(tint);
        }
    }

    /** Shows or hides each row as its menu item says; a change redoes the layout before drawing. */
    private boolean syncRows() {
        boolean unchanged = true;
        for (int i = 0; i < menu.size(); i++) {
            int visibility = menu.getItem(i).isVisible() ? VISIBLE : GONE;
            if (getChildAt(i).getVisibility() != visibility) {
                getChildAt(i).setVisibility(visibility);
                unchanged = false;
            }
        }
        return unchanged;
    }
}
