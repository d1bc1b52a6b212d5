// Stands in for the Google Mobile Ads native ad loader builder (internal). It keeps the ad listener h;
// s3() hands the builder itself to com.google.android.gms.ads.AdLoader, which reports "no fill" to h.
// No ad is ever filled, so the native-ad listener (k2) and the options (B3) are not kept.
// The methods declare RemoteException because the callers catch it.
package h.g.b.c.g.a;

import android.os.RemoteException;

public class rl2 {
    public hk2 h;

    public void k2(j5 nativeAdListener) throws RemoteException {
    }

    public void B3(o2 options) throws RemoteException {
    }

    public void h2(hk2 adListener) throws RemoteException {
        h = adListener;
    }

    public rl2 s3() throws RemoteException {
        return this;
    }
}
