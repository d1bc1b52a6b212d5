// Stands in for ExoPlayer's TrackSelectionArray (h.g.b.b.l1.h_2): a type in the listener signatures only.
package h.g.b.b.l1;

public class h_2 {
}
