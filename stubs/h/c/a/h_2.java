// Stands in for mobile-ffmpeg's LogMessage (h.c.a.h_2): one output line of an ffmpeg run (field c).
package h.c.a;

public class h_2 {
    public final String c;

    public h_2(String text) {
        c = text;
    }
}
