// Stands in for Retrofit's Callback (shrunk name r.f_2): a = onResponse, b = onFailure.
package r;

public interface f_2<T> {
    void a(d<T> call, g0<T> response);

    void b(d<T> call, Throwable t);
}
