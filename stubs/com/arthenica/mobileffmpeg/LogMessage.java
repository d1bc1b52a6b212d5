// Stands in for mobile-ffmpeg's LogMessage: one output line of an ffmpeg run (field text).
package com.arthenica.mobileffmpeg;

public class LogMessage {
    public final String text;

    public LogMessage(String text) {
        this.text = text;
    }
}
