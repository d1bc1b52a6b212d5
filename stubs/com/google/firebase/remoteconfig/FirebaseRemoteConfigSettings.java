// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings and its Builder.
package com.google.firebase.remoteconfig;

import h.g.d.t.l_2;

public class FirebaseRemoteConfigSettings extends l_2 {
    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        super(minimumFetchIntervalSeconds);
    }

    public static class Builder {
        private long interval = 43200;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}
