/*
 * Plain holder for one audio track's details, filled once through the all-arguments constructor
 * and read through getters; nothing can change it afterwards.
 */
package com.ai.videoeffects.model;

import android.net.Uri;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** An audio track on the phone: name, file path, duration in ms, album art and album name. */
@Getter
@AllArgsConstructor
public class AudioClass {
    private String audioName;
    private String audioPath;
    private int duration;
    private Uri albumArt;
    private String albumName;
}
