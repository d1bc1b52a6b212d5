// Stands in for ExoPlayer's PlaybackParameters (h.g.b.b.o0): a type in the listener signatures only.
package h.g.b.b;

public class o0 {
}
