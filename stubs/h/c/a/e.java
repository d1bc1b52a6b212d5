// Stands in for mobile-ffmpeg's LogCallback (h.c.a.e): receives each log line of a run (see Config.a).
package h.c.a;

public interface e {
    void a(h_2 message);
}
