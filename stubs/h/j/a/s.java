// Stands in for Fetch2's Status (h.j.a.s): the state of a download.
package h.j.a;

public enum s {
    DOWNLOADING, COMPLETED, FAILED
}
