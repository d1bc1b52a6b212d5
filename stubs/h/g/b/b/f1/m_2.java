// Stands in for ExoPlayer's DrmSessionManager (h.g.b.b.f1.m_2): the media here is not encrypted, so only the no-DRM instance a_5 exists.
package h.g.b.b.f1;

public interface m_2<T extends o_2> {
    m_2<o_2> a_5 = new m_2<o_2>() {
    };
}
