// Stands in for ExoPlayer's ExoPlaybackException (h.g.b.b.a0): the error the player reports to onPlayerError.
package h.g.b.b;

public class a0 extends Exception {
    public a0(String message, Throwable cause) {
        super(message, cause);
    }
}
