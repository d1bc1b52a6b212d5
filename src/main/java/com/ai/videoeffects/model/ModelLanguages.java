/*
 * Language record with getters and setters on every field, so the selected flag can be toggled in
 * place.
 */
package com.ai.videoeffects.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A content language from the content server ({"id":..,"name":..}); selected is the user's choice. */
@Getter
@Setter
public class ModelLanguages implements Serializable {
    private String id;
    private String name;
    private boolean selected;
}
