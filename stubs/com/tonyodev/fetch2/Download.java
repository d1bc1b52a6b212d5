// Stands in for Fetch2's Download: id, target file, progress in percent (getProgress, -1 while the size is unknown) and status (getStatus).
package com.tonyodev.fetch2;

public class Download {
    private final int id;
    private final String file;
    public volatile int progress;
    /**
     * A download starts as DOWNLOADING; Fetch2 puts newly enqueued downloads in QUEUED first.
     */
    public volatile Status status = Status.DOWNLOADING;

    public Download(int id, String file) {
        this.id = id;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public String getFile() {
        return file;
    }

    public int getProgress() {
        return progress;
    }

    public Status getStatus() {
        return status;
    }
}
