// Stands in for the Play services OnCompleteListener (short name).
package h.g.b.c.k;

public interface d {
    void a(i_2 task);
}
