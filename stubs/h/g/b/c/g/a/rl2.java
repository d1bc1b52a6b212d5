// Stands in for the Google Mobile Ads native ad loader builder (internal). It keeps what it is given;
// s3() hands the builder itself to the AdLoader (h.g.b.c.a.d), which reports "no fill" to h.
// The methods declare RemoteException because the callers catch it.
package h.g.b.c.g.a;

import android.os.RemoteException;

public class rl2 {
    public j5 k;
    public o2 b;
    public hk2 h;

    public void k2(j5 nativeAdListener) throws RemoteException {
        k = nativeAdListener;
    }

    public void B3(o2 options) throws RemoteException {
        b = options;
    }

    public void h2(hk2 adListener) throws RemoteException {
        h = adListener;
    }

    public rl2 s3() throws RemoteException {
        return this;
    }
}
