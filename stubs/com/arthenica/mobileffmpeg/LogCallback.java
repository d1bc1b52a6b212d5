// Stands in for mobile-ffmpeg's LogCallback: receives each log line of a run (see Config.logCallbackFunction).
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
