// Stands in for Play Core's TaskExecutors (short name): a is the main-thread executor.
package h.g.b.e.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
