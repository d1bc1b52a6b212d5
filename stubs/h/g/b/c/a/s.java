// Stands in for the Google Mobile Ads VideoOptions (short name); s.a is its builder (field a = start muted).
package h.g.b.c.a;

public class s {
    public final boolean a;

    public s(boolean startMuted) {
        a = startMuted;
    }

    public static class a {
        public boolean a = true;

        public s a() {
            return new s(a);
        }
    }
}
