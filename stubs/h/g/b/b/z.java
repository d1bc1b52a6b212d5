// Stands in for ExoPlayer's DefaultRenderersFactory (h.g.b.b.z): carries the extension renderer mode the screens set.
package h.g.b.b;

import android.content.Context;

public class z {
    public int b;

    public z(Context context) {
    }
}
