// Stands in for appcompat's ActionBar (short name a): the base of the decor and toolbar bars.
package g.b.k;

public abstract class a {
    /** onDestroy: a bar holds nothing that needs releasing. */
    public void h() {
    }
}
