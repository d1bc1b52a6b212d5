// Stands in for the Play services TaskExecutors (short name): a is the main-thread executor.
package h.g.b.c.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
