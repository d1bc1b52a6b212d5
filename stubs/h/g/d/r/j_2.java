// Stands in for Firebase messaging's "subscribe to topic" step (short name): run on the topics
// subscriber task, it answers with a successfully finished task. Nothing is sent anywhere.
package h.g.d.r;

import com.google.android.gms.tasks.Task;

import h.g.b.c.k.h_2;
import h.g.b.c.k.i_2;

public class j_2 implements h_2 {
    public j_2(String topic) {
    }

    @Override
    public i_2 a(Object subscriber) {
        return new Task<Void>(null, null);
    }
}
