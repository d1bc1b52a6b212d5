// Stands in for ExoPlayer's AnalyticsCollector (h.g.b.b.b1.a): a type passed to the player.
package h.g.b.b.b1;

import h.g.b.b.o1.f_2;

public class a {
    public a(f_2 clock) {
    }
}
