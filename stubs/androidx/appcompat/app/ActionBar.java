// Stands in for appcompat's ActionBar: the base of the decor and toolbar bars.
package androidx.appcompat.app;

public abstract class ActionBar {
    /** onDestroy: a bar holds nothing that needs releasing. */
    public void h() {
    }
}
