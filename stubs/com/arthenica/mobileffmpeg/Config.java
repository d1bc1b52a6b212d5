// Stands in for mobile-ffmpeg's Config: holds the log callback (logCallbackFunction) that every ffmpeg run's output lines go to.
package com.arthenica.mobileffmpeg;

public class Config {
    /**
     * Public here; the library keeps it private and sets it through enableLogCallback.
     */
    public static volatile LogCallback logCallbackFunction;
}
