// Stands in for a shrinker-made helper (short name) around remote config: K() builds the settings
// (minimum fetch interval 1 s); D(config, settings, executor) applies them, which changes nothing
// here, as there is no config server to fetch from.
package h.b.a.a;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Executor;

public class a {
    public static FirebaseRemoteConfigSettings K() {
        return new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1).build();
    }

    public static void D(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings, Executor executor) {
    }
}
