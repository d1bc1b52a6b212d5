package com.ai.videoeffects.model;

import lombok.Getter;
import lombok.Setter;

/** A picture on the phone, as the gallery query finds it. */
@Getter
@Setter
public class PhonePhoto {
    private String albumName;
    private String photoUrl;
    private String fileName;
}
