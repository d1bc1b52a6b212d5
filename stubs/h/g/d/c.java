// Stands in for com.google.firebase.FirebaseApp (short name): the default app, b() = getInstance().
package h.g.d;

public class c {
    private static final c DEFAULT = new c();

    public static c b() {
        return DEFAULT;
    }
}
