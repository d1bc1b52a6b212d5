// Stands in for the Play services Task implementation (short name): adds a completion listener run
// by the given executor.
package h.g.b.c.k;

import java.util.concurrent.Executor;

public class f0 extends i_2 {
    protected f0(Object result, Exception error) {
        super(result, error);
    }

    public f0 n(Executor executor, d listener) {
        executor.execute(() -> listener.a(this));
        return this;
    }
}
