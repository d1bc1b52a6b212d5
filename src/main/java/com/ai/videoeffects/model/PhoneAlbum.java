/*
 * Picture folder record whose name and cover can be changed later. Its photo list has no setter
 * and can be replaced only through the constructor.
 */
package com.ai.videoeffects.model;

import java.util.Vector;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A picture folder on the phone with its cover picture and its pictures. */
@Getter
@NoArgsConstructor
public class PhoneAlbum {
    @Setter
    private String name;
    @Setter
    private String coverUri;
    private Vector<PhonePhoto> albumPhotos = new Vector<>();

    /**
     * Keeps the caller's Vector itself, so later changes through either reference show in both.
     */
    public PhoneAlbum(String name, String coverUri, Vector<PhonePhoto> albumPhotos) {
        this.name = name;
        this.coverUri = coverUri;
        this.albumPhotos = albumPhotos;
    }
}
