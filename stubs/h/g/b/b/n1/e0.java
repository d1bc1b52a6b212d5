// Stands in for ExoPlayer's TransferListener (h.g.b.b.n1.e0): the type of the listener argument of the HTTP data-source factory.
package h.g.b.b.n1;

public interface e0 {
}
