// Stands in for ExoPlayer's DefaultTrackSelector (h.g.b.b.l1.c): the stand-in player has one track, so nothing is selected.
package h.g.b.b.l1;

import android.content.Context;

public class c {
    public c(Context context) {
    }
}
