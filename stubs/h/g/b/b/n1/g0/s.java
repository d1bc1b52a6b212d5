// Stands in for ExoPlayer's SimpleCache (h.g.b.b.n1.g0.s): the media cache folder that g.z.t.Z(Context) hands to the cache data-source factory.
package h.g.b.b.n1.g0;

import java.io.File;

public class s {
    public s(File dir) {
        dir.mkdirs();
    }
}
