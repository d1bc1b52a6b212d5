// Stands in for ExoPlayer's Timeline (h.g.b.b.y0): a type in the listener signatures only.
package h.g.b.b;

public class y0 {
}
