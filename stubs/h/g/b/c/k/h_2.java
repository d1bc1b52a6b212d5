// Stands in for the Play services SuccessContinuation (short name): makes the next task from a result.
package h.g.b.c.k;

public interface h_2 {
    i_2 a(Object result);
}
