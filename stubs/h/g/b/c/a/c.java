// Stands in for the Google Mobile Ads AdListener (short name). Callbacks do nothing unless overridden:
// F() = loaded, u(l_2) = failed to load, k() = closed.
package h.g.b.c.a;

public abstract class c {
    public void F() {
    }

    public void u(l_2 error) {
    }

    public void k() {
    }
}
