// Stands in for Retrofit's Response (shrunk name r.g0): code() is the HTTP status code, field b the
// parsed body (null when the status is not 2xx).
package r;

public final class g0<T> {
    private final int code;
    public final T b;

    g0(retrofit2.Response<T> response) {
        code = response.code();
        b = response.body();
    }

    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + b + "}";
    }
}
