// Stands in for ExoPlayer's DefaultHttpDataSourceFactory (h.g.b.b.n1.t): the factory for HTTP media (the stand-in player reads the Uri itself).
package h.g.b.b.n1;

public class t implements l_2.a {
    public t(String userAgent, e0 listener) {
    }
}
