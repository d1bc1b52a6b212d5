// Stands in for the Google Mobile Ads client factory (internal); gl2 takes it. There is no ad
// server behind it, so it carries nothing.
package h.g.b.c.g.a;

public class xk2 {
}
