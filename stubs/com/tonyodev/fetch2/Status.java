// Stands in for Fetch2's Status (real name), matching h.j.a.s by name.
package com.tonyodev.fetch2;

public enum Status {
    DOWNLOADING, COMPLETED, FAILED
}
