// Stands in for Play Core's in-app update component (an internal class whose real name is
// obfuscated): f provides the update manager.
package h.g.b.e.a.a;

public class u {
    public final h_2 f;

    public u(h_2 module) {
        f = module;
    }
}
