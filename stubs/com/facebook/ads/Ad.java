// Stands in for com.facebook.ads.Ad: what every Audience Network ad is, as passed to listeners.
package com.facebook.ads;

public interface Ad {
}
