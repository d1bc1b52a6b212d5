// Stands in for Firebase messaging's "subscribe to topic" step (an internal class whose real name
// is obfuscated): run on the topics subscriber task, it answers with a successfully finished task.
// Nothing is sent anywhere.
package h.g.d.r;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class j_2 implements SuccessContinuation<Object, Void> {
    public j_2(String topic) {
    }

    @Override
    public Task<Void> then(Object subscriber) {
        return new Task<Void>(null, null);
    }
}
