// Stands in for ExoPlayer's ExoPlayer interface (h.g.b.b.b0): a Player that is prepared with a media source.
package h.g.b.b;

import h.g.b.b.j1.s;

public interface b0 extends r0 {
    void b(s mediaSource);
}
