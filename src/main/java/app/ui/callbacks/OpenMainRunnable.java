/*
 * Moves from the splash to the main screen: run() starts MainActivity, then finishes the splash so
 * it leaves the back stack and Back from the main screen does not return to it.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.SplashScreen;

/** Posted by the splash after the config fetch: opens the main screen and closes the splash. */
public class OpenMainRunnable implements Runnable {
    public final SplashScreen activity;

    public OpenMainRunnable(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
