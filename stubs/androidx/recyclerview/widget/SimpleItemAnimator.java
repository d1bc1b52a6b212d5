/*
 * Stand-in for androidx.recyclerview.widget.SimpleItemAnimator, the item animator a RecyclerView
 * returns from getItemAnimator(). The stand-in RecyclerView moves items without animation, so the
 * change-animation switch the code sets has nothing to switch.
 */
package androidx.recyclerview.widget;

public class SimpleItemAnimator {
    /**
     * Ignores its argument, where the library stores it as the flag for later change animations.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
