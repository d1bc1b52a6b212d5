// Stands in for ExoPlayer's DefaultLoadErrorHandlingPolicy (h.g.b.b.n1.u): a type passed to the media source.
package h.g.b.b.n1;

public class u {
}
