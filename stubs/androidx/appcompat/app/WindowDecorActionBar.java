// Stands in for appcompat's WindowDecorActionBar: the bar the window decor
// supplies when the theme asks for one.
package androidx.appcompat.app;

/**
 * Empty, unlike appcompat's full decor bar.
 */
public class WindowDecorActionBar extends ActionBar {
}
