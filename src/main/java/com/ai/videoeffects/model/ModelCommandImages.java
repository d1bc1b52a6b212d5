/*
 * One image slot whose width and height are fixed at construction; only the picked path can change
 * later.
 */
package com.ai.videoeffects.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/** One picture slot of an effect: its size from the effect's JSON and the picked image path (null while empty). */
@Getter
@AllArgsConstructor
public class ModelCommandImages {
    private int width;
    private int height;
    @Setter
    private String pathExtra;
}
