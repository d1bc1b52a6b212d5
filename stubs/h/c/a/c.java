// Stands in for mobile-ffmpeg's ExecuteCallback (h.c.a.c): receives the run's id and ffmpeg's exit code (0 = success).
package h.c.a;

public interface c {
    void a(long executionId, int returnCode);
}
