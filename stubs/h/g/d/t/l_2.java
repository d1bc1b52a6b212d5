// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (short name): the
// minimum fetch interval in seconds.
package h.g.d.t;

public class l_2 {
    public final long a;

    public l_2(long minimumFetchIntervalSeconds) {
        a = minimumFetchIntervalSeconds;
    }
}
