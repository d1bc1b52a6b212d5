package com.ai.videoeffects;

import android.app.Activity;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.SplashScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithServerEffectsAndCategories() throws Exception {
        Activity splash = start(SplashScreen.class, null);
        run(1500);
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(splash.isFinishing());
        waitUntil("effects shown", () -> texts(main.getWindow().getDecorView()).contains("Rain Love"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("Birthday"));
    }
}
