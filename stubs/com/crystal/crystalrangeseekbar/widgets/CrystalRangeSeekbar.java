// Stands in for crystalrangeseekbar's CrystalRangeSeekbar: a bar over [absoluteMinValue, absoluteMaxValue] with a min thumb
// and a max thumb, limited to [minValue, maxValue]; fixGap > 0 is a fixed gap, so dragging moves both thumbs fixGap apart.
// apply() applies the fields (thumbs to the start of the range). Drags tell the change listener; the end of a drag tells the
// final-value listener.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    /**
     * Public fields here; the library sets these through chained setters followed by apply().
     */
    public float absoluteMinValue, absoluteMaxValue = 100f, minValue, maxValue = 100f, fixGap;
    private float selectedMin, selectedMax = 100f;
    private boolean draggingMax;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void apply() {
        selectedMin = Math.max(absoluteMinValue, minValue);
        selectedMax = fixGap > 0 ? Math.min(selectedMin + fixGap, Math.min(absoluteMaxValue, maxValue)) : Math.min(absoluteMaxValue, maxValue);
        changed();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        changed();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalListener = listener;
    }

    private void changed() {
        invalidate();
        if (changeListener != null) changeListener.valueChanged(selectedMin, selectedMax);
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float toX(float value) {
        float span = absoluteMaxValue - absoluteMinValue;
        return radius() + (span <= 0 ? 0 : (value - absoluteMinValue) / span * (getWidth() - 2 * radius()));
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius();
        return absoluteMinValue + (width <= 0 ? 0 : (x - radius()) / width * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        float low = Math.max(absoluteMinValue, minValue);
        float high = Math.min(absoluteMaxValue, maxValue);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMax = Math.abs(value - selectedMax) < Math.abs(value - selectedMin);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (fixGap > 0) {
                    float start = draggingMax ? value - fixGap : value;
                    selectedMin = Math.max(low, Math.min(start, high - fixGap));
                    selectedMax = Math.min(high, selectedMin + fixGap);
                } else if (draggingMax) {
                    selectedMax = Math.max(selectedMin, Math.min(value, high));
                } else {
                    selectedMin = Math.min(selectedMax, Math.max(value, low));
                }
                changed();
                return true;
            case MotionEvent.ACTION_UP:
                if (finalListener != null) finalListener.finalValue(selectedMin, selectedMax);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(y / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        // Track and thumb colours are fixed here; the library reads them from XML attributes.
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, radius(), paint);
        canvas.drawCircle(toX(selectedMax), y, radius(), paint);
    }
}
