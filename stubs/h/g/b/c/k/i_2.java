// Stands in for the Play services Task (short name). Every task here is made already finished, with
// a result or an exception; completion listeners run on the main looper.
package h.g.b.c.k;

import android.app.Activity;

public class i_2 {
    final Object result;
    final Exception error;

    protected i_2(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public i_2 b(Activity activity, d listener) {
        k_2.a.execute(() -> listener.a(this));
        return this;
    }

    public boolean k() {
        return error == null;
    }

    public Exception h() {
        return error;
    }

    public i_2 l(h_2 continuation) {
        return k() ? continuation.a(result) : this;
    }
}
