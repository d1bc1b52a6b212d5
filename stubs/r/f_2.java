// Stands in for Retrofit's Callback (shrunk name r.f_2): onResponse, and b = onFailure.
package r;

public interface f_2<T> {
    void onResponse(d<T> call, g0<T> response);

    void b(d<T> call, Throwable t);
}
