/*
 * Unchanging record of one saved video's path, name and pixel size, set once through the
 * all-arguments constructor.
 */
package com.ai.videoeffects.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A video the app has made, found in the saved folder (filPath/filName as the callers spell them). */
@Getter
@AllArgsConstructor
public class ModelLocalVideos {
    private String filPath;
    private String filName;
    private int width;
    private int height;
}
