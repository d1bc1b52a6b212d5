// Stands in for mobile-ffmpeg's ExecuteCallback: receives the run's id and ffmpeg's exit code (0 = success).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
