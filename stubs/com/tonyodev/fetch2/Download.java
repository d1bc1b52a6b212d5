// Stands in for Fetch2's Download (real name): every download Fetch makes is one, so short-named and real-named callers see the same object.
package com.tonyodev.fetch2;

public class Download extends h.j.a.b {
    public Download(int id, String file) {
        super(id, file);
    }

    public int getProgress() {
        return c0();
    }

    public Status getStatus() {
        return Status.valueOf(f0().name());
    }
}
