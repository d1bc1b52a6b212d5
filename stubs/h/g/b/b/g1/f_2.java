// Stands in for ExoPlayer's DefaultExtractorsFactory (h.g.b.b.g1.f_2): a type passed to the media source.
package h.g.b.b.g1;

public class f_2 {
}
