// Stands in for Fetch2's AbstractFetchListener (h.j.a.a): a FetchListener whose callbacks do nothing until overridden.
package h.j.a;

public abstract class a implements k_2 {
    @Override
    public void v(b download) {
    }

    @Override
    public void b(b download, long etaMs, long bytesPerSecond) {
    }

    @Override
    public void c(b download, d error, Throwable throwable) {
    }

    @Override
    public void g(b download) {
    }
}
