/*
 * Hands a sticker and a position to StickerView.placeSticker when run. The delay matters because
 * placeSticker reads the view's width and height, which stay zero before layout.
 */
package com.ai.videoeffects.sticker;

import com.ai.videoeffects.stickerView.StickerView;

/**
 * Places a sticker once the StickerView has been laid out (posted to the view).
 */
public class StickerAddRunnable implements Runnable {

    public final StickerView stickerView;
    public final DrawableSticker sticker;
    public final int position;

    public StickerAddRunnable(StickerView stickerView, DrawableSticker sticker, int position) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        stickerView.placeSticker(sticker, position);
    }
}
