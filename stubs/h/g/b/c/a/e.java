// Stands in for the Google Mobile Ads AdRequest (short name); e.a is its builder.
package h.g.b.c.a;

public class e {
    public static class a {
        public e a() {
            return new e();
        }
    }
}
