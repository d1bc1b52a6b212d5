// Stands in for ExoPlayer's ExoMediaCrypto (h.g.b.b.f1.o_2): a type argument of the DRM session manager only.
package h.g.b.b.f1;

public interface o_2 {
}
