/*
 * Data shape for one page of effects from the content server, with Gson filling the public fields
 * by name. Each EffectInfo is Serializable so it can travel as an intent extra, which the
 * collection tests read back under VideoObject.
 */
package com.ai.videoeffects.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of effects as the content server answers it (parsed by Gson by field name):
 * {"success":true,"pagLimit":20,"data":[{"id":..,"name":..,"videoUrl":..,"jsonUrl":..,
 * "fileName":..,"downloadUrl":..}],"categoriesArrayList":[..],"languagesArrayList":[..]}.
 */
public class EffectClass {
    public boolean success;
    public int pagLimit;
    /**
     * The lists start empty, so toString can call data.size() on an object made with new.
     */
    public ArrayList<EffectInfo> data = new ArrayList<>();
    public ArrayList<ModelCategories> categoriesArrayList = new ArrayList<>();
    public ArrayList<ModelLanguages> languagesArrayList = new ArrayList<>();

    @Override
    public String toString() {
        return "EffectClass{success=" + success + ", pagLimit=" + pagLimit + ", data=" + data.size() + "}";
    }

    /** One effect: its preview video, the images JSON and the effect zip (saved under fileName). */
    public static class EffectInfo implements Serializable {
        public String id;
        public String name;
        public String videoUrl;
        public String jsonUrl;
        public String fileName;
        public String downloadUrl;

        @Override
        public String toString() {
            return "EffectInfo{id=" + id + ", name=" + name + "}";
        }
    }
}
