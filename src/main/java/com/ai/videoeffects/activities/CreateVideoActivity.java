package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;

import g.b.k.j_2;

import h.g.b.b.b0;
import h.g.b.c.a.k_2;

/**
 * Makes the user's video from the chosen effect and pictures, then opens the share screen.
 */
public class CreateVideoActivity extends j_2 {

    public Activity activity;
    public b0 player;
    public InterstitialAd interstitialAd;
    public k_2 fallbackAd;
    public String createdVideoPath;
    public int videoWidth = 100;
    public int videoHeight = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void shareVideo() {
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra("createdVideoPath", createdVideoPath);
        intent.putExtra("width", videoWidth);
        intent.putExtra("height", videoHeight);
        startActivity(intent);
        finish();
    }
}
