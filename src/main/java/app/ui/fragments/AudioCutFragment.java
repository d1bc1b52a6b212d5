/*
 * Shows a bottom sheet for picking a start and end second of an audio clip on a range seek bar.
 * onCreateView reads duration and fixGap from the arguments and sets the bar's bounds to
 * duration/1000. It also wires the buttons and listeners. Each finished drag updates the start and
 * end labels through formatTime and seeks the host's player to the new start. Done passes the
 * selected range to an AudioListActivity host, and both buttons then call j0().
 */
package app.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.AudioListActivity;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.bindings.FragmentAudioCutBottomBinding;

import java.text.DecimalFormat;

public class AudioCutFragment extends BottomSheetDialogFragment {
    public FragmentAudioCutBottomBinding binding;
    /**
     * Both are read from the arguments in onCreateView; fixGap is also copied onto the seek bar
     * and shown as the initial end time.
     */
    public int duration, fixGap;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), com.vidstar.videoeffects.R.layout.fragment_audio_cut_bottom, viewGroup, false);
        View view = this.binding.mRoot;
        this.binding.cancelButton.setOnClickListener(view1 -> j0());
        this.binding.doneButton.setOnClickListener(view1 -> {
            // The range is returned only when the host is an AudioListActivity; with any other
            // host Done just calls j0().
            if (getActivity() instanceof AudioListActivity) {
                ((AudioListActivity) getActivity()).returnTrimResult(binding.rangeSeekbar.getSelectedMinValue().intValue(),binding.rangeSeekbar.getSelectedMaxValue().intValue());
            }
            j0();
        });

        Bundle arguments = this.mArguments;
        duration = arguments.getInt("duration");
        fixGap = arguments.getInt("fixGap");

        // Integer division drops the remainder, e.g. a duration of 95500 gives 95.
        int totalDuration = duration / 1000;

        CrystalRangeSeekbar seekBar = this.binding.rangeSeekbar;
        seekBar.fixGap = this.fixGap;

        // Both the absolute and the current maximum take totalDuration, and both minimums are set
        // to 0 below.
        seekBar.absoluteMaxValue = seekBar.maxValue = totalDuration;
        seekBar.minValue = 0.0f;
        seekBar.absoluteMinValue = 0.0f;
        seekBar.setLeft(0);
        this.binding.rangeSeekbar.setRight(12);
        this.binding.rangeSeekbar.apply();
        this.binding.totalTimeText.setText(formatTime(totalDuration));
        this.binding.endTimeText.setText(formatTime(fixGap));
        this.binding.rangeSeekbar.setOnRangeSeekbarChangeListener((no1, no2) -> Log.d("CHANGE: ", "valueChanged" + String.valueOf(no1) + " " + String.valueOf(no2)));
        this.binding.rangeSeekbar.setOnRangeSeekbarFinalValueListener((no1, no2) -> {
            Log.d("CHANGE: ", "finalValue" + String.valueOf(no1) + " " + String.valueOf(no2));
            binding.startTimeText.setText(formatTime(no1.intValue()));
            binding.endTimeText.setText(formatTime(no2.intValue()));
            // The start value is truncated to an int before seeking, e.g. 12.7 becomes 12.
            if (getActivity() instanceof AudioListActivity){
                ((AudioListActivity) getActivity()).seekPlayer(no1.intValue());
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    public String formatTime(int totalDuration) {
        DecimalFormat formatter = new DecimalFormat("00");
        // Below 3599 the result is mm:ss, e.g. 125 gives "02:05". 3599 and above take the hh:mm:ss
        // branch, so 3599 itself gives "00:59:59".
        if (totalDuration < 3599) {
            return formatter.format((long) ((totalDuration / 60) + Integer.parseInt("0"))) + ":" + formatter.format((long) ((totalDuration % 60) + Integer.parseInt("0")));
        }
        // totalDuration2 is whole minutes, split below into hours and minutes, e.g. 3725 gives 62
        // minutes and prints "01:02:05".
        int totalDuration2 = totalDuration / 60;
        int seconds = (totalDuration % 60) + Integer.parseInt("0");
        int cutSeconds = Integer.parseInt("0");
        return formatter.format((long) ((totalDuration2 / 60) + Integer.parseInt("0"))) + ":" + formatter.format((long) ((totalDuration2 % 60) + Integer.parseInt("0"))) + ":" + formatter.format((long) (seconds + cutSeconds));
    }
}
