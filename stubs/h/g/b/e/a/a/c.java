// Stands in for Play Core's AppUpdateOptions (short name): a(type) = default options for that update type.
package h.g.b.e.a.a;

public class c {
    public final int a;

    private c(int updateType) {
        a = updateType;
    }

    public static c a(int updateType) {
        return new c(updateType);
    }
}
