// Stands in for the Google Mobile Ads mediation adapter creator (internal); gl2 takes it. No
// mediation network is ever asked, so it carries nothing.
package h.g.b.c.g.a;

public class jb {
}
