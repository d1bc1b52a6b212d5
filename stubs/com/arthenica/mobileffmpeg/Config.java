// Stands in for mobile-ffmpeg's Config: holds the log callback (a) that every ffmpeg run's output lines go to.
package com.arthenica.mobileffmpeg;

import h.c.a.e;

public class Config {
    public static volatile e a;
}
