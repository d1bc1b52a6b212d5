/*
 * Splash screen that, when the network is available, fetches Firebase Remote Config, stores
 * primary_domain_name through AdPreferences, then runs OpenMainRunnable after a one-second delay.
 * Offline, it finishes and shows a toast.
 */
package com.ai.videoeffects.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.vidstar.videoeffects.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.OpenMainRunnable;
import app.ads.AdPreferences;
import app.video.effects.utils.AdConfig;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashScreen extends AppCompatActivity {

    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend beyond the window's usual bounds, for example under the system
        // bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);


        if (AdConfig.isNetworkAvailable(this)) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
            h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
            remoteConfig.f(R.xml.remote_config_defaults);
            // Config fetching waits for the network check, because offline the screen closes
            // instead.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onConfigFetched);
        } else {
            finish();
            Toast.makeText(SplashScreen.this, R.string.internet_connection,
                    Toast.LENGTH_SHORT).show();
        }

    }

    public void onConfigFetched(Task task) {
        // When the task does not pass k(), nothing further is scheduled and the splash screen
        // stays open.
        if (task.k()) {
            AdPreferences.savePrimaryDomain(this, remoteConfig.getString("primary_domain_name"));
            // Handler() binds to the main looper because onConfigFetched runs on the activity's
            // main thread. The delay is 1000 ms.
            new Handler().postDelayed(new OpenMainRunnable(this), 1000);
        }
    }


}
