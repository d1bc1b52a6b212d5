// Stands in for Fetch2's Error: why a download failed; httpCode = the HTTP status code, or 0 when the connection or the file failed.
package com.tonyodev.fetch2;

public class Error {
    public final int httpCode;

    public Error(int httpCode) {
        this.httpCode = httpCode;
    }
}
