// Stands in for ExoPlayer's DataSource (h.g.b.b.n1.l_2) and its Factory (l_2.a), the type the app's data-source factories share.
package h.g.b.b.n1;

public interface l_2 {
    interface a {
    }
}
