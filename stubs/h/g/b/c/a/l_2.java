// Stands in for the Google Mobile Ads LoadAdError (short name): an error code and its message.
package h.g.b.c.a;

public class l_2 {
    public final int a;
    public final String b;

    public l_2(int code, String message) {
        a = code;
        b = message;
    }
}
