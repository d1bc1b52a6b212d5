// Stands in for com.google.android.gms.ads.AdRequest and its Builder.
package com.google.android.gms.ads;

import h.g.b.c.a.e;

public class AdRequest extends e {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
