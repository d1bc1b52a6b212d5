// Stands in for appcompat's Toolbar: the framework Toolbar (title, navigation button and its
// click listener) under the appcompat name the layouts and bindings use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Only the inflation constructor; appcompat's Toolbar also has a (Context) one and one with a
     * style attribute.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
