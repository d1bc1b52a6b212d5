/*
 * Picture record that can be written field by field, with photoUrl the only field that can be read
 * back.
 */
package com.ai.videoeffects.model;

import lombok.Getter;
import lombok.Setter;

/** A picture on the phone, as the gallery query finds it. */
@Setter
public class PhonePhoto {
    private String albumName;
    @Getter
    private String photoUrl;
    private String fileName;
}
