// Stands in for androidx.databinding.DataBindingComponent (short name d): the component handed to
// bindings; the app has none, so it is always null.
package g.l;

public interface d {
}
