// Stands in for Fetch2's Error (h.j.a.d): why a download failed; a = the HTTP status code, or 0 when the connection or the file failed.
package h.j.a;

public class d {
    public final int a;

    public d(int httpCode) {
        a = httpCode;
    }
}
