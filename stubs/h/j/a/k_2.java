// Stands in for Fetch2's FetchListener (h.j.a.k_2): v completed, b progress (eta ms, bytes per second), c error, g removed
// (the download was cancelled and its file deleted). Fetch calls these on the main looper.
package h.j.a;

public interface k_2 {
    void v(b download);

    void b(b download, long etaMs, long bytesPerSecond);

    void c(b download, d error, Throwable throwable);

    void g(b download);
}
