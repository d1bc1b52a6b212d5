// Stands in for ConstraintLayout's ConstraintSet, for the one constraint the
// app sets: a child's dimension ratio ("W,w:h" sizes the width from the layout's height, "H,w:h"
// the height from its width), applied to the child's layout params once the layout has a size.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    private final Map<Integer, String> ratios = new HashMap<>();

    /** Starts from the layout as it is, with no ratio set. */
    public void clone(ViewGroup layout) {
        ratios.clear();
    }

    public void setDimensionRatio(int viewId, String ratio) {
        ratios.put(viewId, ratio);
    }

    public void applyTo(ViewGroup layout) {
        Map<Integer, String> set = new HashMap<>(ratios);
        if (layout.getWidth() > 0 && layout.getHeight() > 0) {
            apply(layout, set);
        } else {
            layout.post(() -> apply(layout, set));
        }
    }

    /**
     * Writes fixed pixel sizes from the layout's full size into layout params, ignoring margins
     * and other constraints. ConstraintLayout instead keeps the ratio as a constraint and resolves
     * it on every layout pass.
     */
    private static void apply(ViewGroup layout, Map<Integer, String> set) {
        int pw = layout.getWidth(), ph = layout.getHeight();
        for (Map.Entry<Integer, String> entry : set.entrySet()) {
            View child = layout.findViewById(entry.getKey());
            String[] parts = entry.getValue().split(",");
            String[] wh = parts[parts.length - 1].split(":");
            float ratio = Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]);
            if (child == null || ratio <= 0 || pw <= 0 || ph <= 0) {
                continue;
            }
            int w, h;
            if (parts[0].equalsIgnoreCase("W")) {
                h = ph;
                w = Math.round(h * ratio);
            } else {
                w = pw;
                h = Math.round(w / ratio);
            }
            if (w > pw) {
                w = pw;
                h = Math.round(w / ratio);
            }
            if (h > ph) {
                h = ph;
                w = Math.round(h * ratio);
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = w;
            lp.height = h;
            child.setLayoutParams(lp);
        }
    }
}
