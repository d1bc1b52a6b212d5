// Stands in for the Google Mobile Ads client registry (internal): its single instance j holds the
// client factory b that native ad loader builders are made from.
package h.g.b.c.g.a;

public class jl2 {
    public static final jl2 j = new jl2();

    public final xk2 b = new xk2();
}
