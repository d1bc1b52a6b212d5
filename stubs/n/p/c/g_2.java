// Stands in for kotlin.jvm.internal.Intrinsics (short name): f = a non-null parameter check.
package n.p.c;

public class g_2 {
    public static void f(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }
}
