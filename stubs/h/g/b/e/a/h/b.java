// Stands in for Play Core's OnSuccessListener (short name).
package h.g.b.e.a.h;

public interface b<T> {
    void a(T result);
}
