/*
 * Pairs a drawable with a transform matrix. The drawable's bounds stay at its own size, and draw
 * applies the matrix so the owning view can scale and move it.
 */
package com.ai.videoeffects.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on a StickerView; matrix maps the drawable's own size onto the view.
 */
public class DrawableSticker {

    public Drawable drawable;
    public Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        // Clamped to at least 1 because drawables without an intrinsic size report -1, and
        // StickerView divides by these values.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
