// Stands in for Fetch2's Download (h.j.a.b): id, target file, progress in percent (c0, -1 while the size is unknown) and status (f0).
package h.j.a;

public class b {
    private final int id;
    private final String file;
    public volatile int progress;
    public volatile s status = s.DOWNLOADING;

    public b(int id, String file) {
        this.id = id;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public String getFile() {
        return file;
    }

    public int c0() {
        return progress;
    }

    public s f0() {
        return status;
    }
}
