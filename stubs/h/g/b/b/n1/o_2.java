// Stands in for ExoPlayer's DefaultAllocator (h.g.b.b.n1.o_2): a type passed to the load control.
package h.g.b.b.n1;

public class o_2 {
    public o_2(boolean trimOnReset, int individualAllocationSize) {
    }
}
