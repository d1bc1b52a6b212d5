/*
 * Lets the user edit a list of texts received as a JSON array string in the TextArray extra, shown
 * through TextPickerAdapter in a vertical RecyclerView. Done reads the adapter's textArray back,
 * returns it as a string under the same key with RESULT_OK, hides the keyboard and goes back. The
 * back button only hides the keyboard and goes back, so no result is set.
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.vidstar.videoeffects.R;

import androidx.appcompat.app.AppCompatActivity;

import app.video.effects.adapters.TextPickerAdapter;
import app.databinding.bindings.ActivityTextPickerBinding;

import org.json.JSONArray;
import org.json.JSONException;

public class TextPickerActivity extends AppCompatActivity {
    public ActivityTextPickerBinding binding;
    public TextPickerAdapter adapter;
    public Activity activity;
    public JSONArray textArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 26 (O) the orientation is left as it is. Every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_picker);
        activity = this;

        //Setting click listener
        binding.backButton.setOnClickListener(v -> {
            hideKeyboard();
            onBackPressed();
        });
        // Passing null still makes the root view clickable, so taps on empty space are absorbed
        // without any action.
        binding.rootLayout.setOnClickListener(null);

        //Get text array
        try {
            String textArrayString = getIntent().getStringExtra("TextArray");
            // Parsing the extra fills textArray, and the adapter below is built from it.
            textArray = new JSONArray(textArrayString);
        } catch (JSONException e) {
            Log.e("TextArray>>>", Log.getStackTraceString(e));
        }

        Log.i("TextArray>>>", "Size" + textArray.length());

        //Create the adapter
        adapter = new TextPickerAdapter(textArray, activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.textRecyclerView.setLayoutManager(mLayoutManager);
        binding.textRecyclerView.setAdapter(adapter);

        binding.doneButton.setOnClickListener(this::onDoneClick);
    }

    public void onDoneClick(View view) {
        // The adapter's array holds the user's edits, and it is sent back as a JSON string under
        // the same TextArray key the caller used.
        textArray = adapter.textArray;
        Intent output = new Intent();
        output.putExtra("TextArray", textArray.toString());
        setResult(RESULT_OK, output);
        hideKeyboard();
        onBackPressed();

    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from rootLayout because any attached view of this window can dismiss the
        // keyboard. The flags value is 0.
        imm.hideSoftInputFromWindow(binding.rootLayout.getWindowToken(), 0);
    }
}
