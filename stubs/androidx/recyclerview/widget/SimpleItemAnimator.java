/*
 * Stand-in for androidx.recyclerview.widget.SimpleItemAnimator, the item animator a RecyclerView
 * returns from getItemAnimator(). The stand-in RecyclerView moves items without animation, so this
 * only keeps the change-animation switch the code sets.
 */
package androidx.recyclerview.widget;

public class SimpleItemAnimator {
    boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }
}
