// Stands in for Fetch2's Error (real name): the same object as h.j.a.d, seen under this name by real-named listeners.
package com.tonyodev.fetch2;

public class Error extends h.j.a.d {
    public Error(int httpCode) {
        super(httpCode);
    }
}
