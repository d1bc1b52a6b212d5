// Stands in for Retrofit's Response (shrunk name r.g0): field a is the raw HTTP answer (its field
// e is the status code), field b the parsed body (null when the status is not 2xx).
package r;

public final class g0<T> {
    public final Raw a;
    public final T b;

    g0(retrofit2.Response<T> response) {
        a = new Raw(response.code());
        b = response.body();
    }

    @Override
    public String toString() {
        return "Response{code=" + a.e + ", body=" + b + "}";
    }

    public static final class Raw {
        public final int e;

        Raw(int code) {
            e = code;
        }
    }
}
