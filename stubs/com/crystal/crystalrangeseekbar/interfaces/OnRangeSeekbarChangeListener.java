// Stands in for crystalrangeseekbar's OnRangeSeekbarChangeListener: told the selected min/max on every change.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
