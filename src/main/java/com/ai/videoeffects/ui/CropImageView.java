/*
 * Loads a picture file into a downsampled Bitmap and keeps a crop Rect in bitmap pixels. It draws
 * the bitmap fitted and centred in the view, with the area outside the crop shaded.
 * setImageFilePath must come first, because it loads the bitmap and resets the window to a centred
 * square. Until then setAspectRatio, drawing and touch do nothing, and getCroppedImage returns
 * null. Drags are turned from view pixels into bitmap pixels through the same fit scale that
 * drawing uses.
 */
package com.ai.videoeffects.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture file with a crop window of a fixed aspect ratio that can be dragged over it.
 * Once a picture is loaded it sends the com.ai.videoeffects.BR_CROP_IMAGE broadcast.
 */
public class CropImageView extends View {

    public static final String BR_CROP_IMAGE = "com.ai.videoeffects.BR_CROP_IMAGE";
    public Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    public final Rect crop = new Rect();
    private final Paint shade = new Paint(), border = new Paint();
    private final RectF shown = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
    }

    /** Loads the picture (at most about 2048 pixels a side); throws if it cannot be read. */
    public void setImageFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the size. Integer division keeps full size up to 4095 pixels a
        // side, so a 5000x3000 file gets 5000/2048 = 2 and decodes at about 2500x1500. A failed
        // first read leaves the sizes at -1 and the sample at 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 2048);
        options.inJustDecodeBounds = false;
        Bitmap loaded = BitmapFactory.decodeFile(path, options);
        if (loaded == null) throw new IllegalArgumentException("Cannot read image " + path);
        bitmap = loaded;
        setAspectRatio(1, 1);
        // Posted so the broadcast goes out after the current main-thread work; setPackage keeps it
        // inside this app.
        post(() -> getContext().sendBroadcast(new Intent(BR_CROP_IMAGE).setPackage(getContext().getPackageName())));
    }

    /** Puts the largest centred window of ratio w:h on the picture. */
    public void setAspectRatio(int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) return;
        float scale = Math.min(bitmap.getWidth() / (float) w, bitmap.getHeight() / (float) h);
        int cw = Math.round(w * scale), ch = Math.round(h * scale);
        // Example: ratio 16:9 on a 1000x1000 picture gives scale 62.5 and a 1000x563 window
        // spanning rows 218 to 781.
        crop.set((bitmap.getWidth() - cw) / 2, (bitmap.getHeight() - ch) / 2, (bitmap.getWidth() + cw) / 2, (bitmap.getHeight() + ch) / 2);
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return bitmap;
    }

    public Bitmap getCroppedImage() {
        // setAspectRatio and dragging both keep the window inside the bitmap, as createBitmap
        // requires.
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private float scale() {
        // View pixels per bitmap pixel for fit-centre display; it needs a loaded bitmap, which
        // every caller checks first.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = scale(), left = (getWidth() - bitmap.getWidth() * s) / 2, top = (getHeight() - bitmap.getHeight() * s) / 2;
        shown.set(left, top, left + bitmap.getWidth() * s, top + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, shown, null);
        RectF window = new RectF(left + crop.left * s, top + crop.top * s, left + crop.right * s, top + crop.bottom * s);
        // Four strips shade the areas above, below, left and right of the window, leaving the
        // window itself clear.
        canvas.drawRect(shown.left, shown.top, shown.right, window.top, shade);
        canvas.drawRect(shown.left, window.bottom, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, shown.right, window.bottom, shade);
        canvas.drawRect(window, border);
    }

    /** Dragging moves the crop window, kept inside the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            int dx = Math.round((event.getX() - lastX) / s), dy = Math.round((event.getY() - lastY) / s);
            // Clamping stops the window at the picture's edges: with crop.left at 10, a leftward
            // move of -25 becomes -10.
            dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
            crop.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
