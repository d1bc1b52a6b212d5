/*
 * Keeps an ordered list of DrawableSticker objects and sets each one's matrix in placeSticker. It
 * draws them in insertion order and sends drags to the last one added. Callers set stickerWidth
 * and stickerHeight before placing, and zero means use the drawable's own size.
 */
package com.ai.videoeffects.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ai.videoeffects.sticker.DrawableSticker;

import java.util.ArrayList;

/**
 * Draws stickers over what lies behind it; a sticker is placed at stickerWidth x stickerHeight
 * (fitted into the view) and can be dragged with one finger.
 */
public class StickerView extends View {

    public static final int POSITION_CENTER = 1;
    public int stickerWidth, stickerHeight;
    public final ArrayList<DrawableSticker> stickers = new ArrayList<>();
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    /** Adds the sticker scaled to the wanted size; position 1 centres it, anything else puts it top left. */
    public void placeSticker(DrawableSticker sticker, int position) {
        float wantW = stickerWidth > 0 ? stickerWidth : sticker.getWidth();
        float wantH = stickerHeight > 0 ? stickerHeight : sticker.getHeight();
        // Shrinks but never enlarges to fit the view: for a 1080x1920 view and a wanted 1200x600,
        // fit = min(1, 0.9, 3.2) = 0.9, giving 1080x540. Before layout the width is 0 and no
        // fitting is done.
        float fit = getWidth() == 0 ? 1f : Math.min(1f, Math.min(getWidth() / wantW, getHeight() / wantH));
        float w = wantW * fit, h = wantH * fit;
        sticker.matrix.setScale(w / sticker.getWidth(), h / sticker.getHeight());
        if (position == POSITION_CENTER) {
            sticker.matrix.postTranslate((getWidth() - w) / 2, (getHeight() - h) / 2);
        }
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no stickers the touch is not consumed, so it goes on to the views beneath.
        if (stickers.isEmpty()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the last-added sticker, which is drawn on top, moves; the delta is measured
            // from the previous event's point.
            stickers.get(stickers.size() - 1).matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // Stored on every event, ACTION_DOWN included, so the first move measures from where the
        // finger went down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
