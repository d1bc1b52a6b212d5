// Stands in for Play Core's Task (short name): already finished with a result; c(executor, listener)
// hands the result to the listener through the executor.
package h.g.b.e.a.h;

import java.util.concurrent.Executor;

public class o_2<T> {
    private final T result;

    public o_2(T result) {
        this.result = result;
    }

    public o_2<T> c(Executor executor, b<T> listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
