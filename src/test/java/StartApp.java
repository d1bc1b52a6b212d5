/*
 * Walks the app's own screen sequence under the AppTest harness. start launches the first screen,
 * and each pass lets that screen run, prints and saves it, then follows to whichever screen it
 * started. The loop ends when no screen was started.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ai.videoeffects.AppTest;
import com.ai.videoeffects.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would: the launcher screen, then each screen the app opens by
 * itself, printing each screen's texts and saving a picture of it under target/screens/.
 * Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = start(SplashScreen.class, null);
        for (int n = 1; screen != null; n++) {
            // Gives each screen about three seconds of running so timers and loads finish before
            // capture.
            run(3000);
            show(n, screen);
            screen = follow(screen);
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(root));
        // The decor view must have been laid out, since a bitmap cannot be made with zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
