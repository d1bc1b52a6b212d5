// Stands in for mobile-ffmpeg's LogMessage (h.c.a.h_2): one output line of an ffmpeg run (field c) and the run's id.
package h.c.a;

public class h_2 {
    public final long a;
    public final String c;

    public h_2(long executionId, String text) {
        a = executionId;
        c = text;
    }
}
