/*
 * Read-only category record; with no setters or constructor, its fields are set only by reflective
 * readers such as Gson.
 */
package com.ai.videoeffects.model;

import java.io.Serializable;

import lombok.Getter;

/** An effect category from the content server ({"id":..,"name":..}). */
@Getter
public class ModelCategories implements Serializable {
    private String id;
    private String name;
}
