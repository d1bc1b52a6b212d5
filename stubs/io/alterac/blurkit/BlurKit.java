// Stands in for BlurKit: the shared holder the app sets up once, instance and rs (the RenderScript context
// that ImageCropActivity builds its framework blur script on).
package io.alterac.blurkit;

import android.renderscript.RenderScript;

public class BlurKit {
    /**
     * Nothing sets these here; in BlurKit, init(Context) creates rs and the instance.
     */
    public static BlurKit instance;
    public static RenderScript rs;
}
