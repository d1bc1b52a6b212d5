// Stands in for Play Core's in-app update component holder (an internal class whose real name is
// obfuscated): a is the shared component, the class is the lock it is built under.
package h.g.b.e.a.a;

public class t {
    public static u a;
}
