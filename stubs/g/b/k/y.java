// Stands in for appcompat's WindowDecorActionBar (short name y): the bar the window decor
// supplies when the theme asks for one.
package g.b.k;

public class y extends a {
}
