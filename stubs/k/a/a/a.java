// Stands in for BlurKit (k.a.a.a): the shared holder the app sets up once, a (the instance) and b (the RenderScript context
// that ImageCropActivity builds its framework blur script on).
package k.a.a;

import android.renderscript.RenderScript;

public class a {
    public static a a;
    public static RenderScript b;
}
