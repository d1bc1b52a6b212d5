// Stands in for androidx.databinding.DataBindingComponent: the component handed to bindings; the
// app has none, so it is always null.
package androidx.databinding;

public interface DataBindingComponent {
}
