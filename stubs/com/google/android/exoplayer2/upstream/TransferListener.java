// Stands in for ExoPlayer's TransferListener: the type of the listener argument of the HTTP data-source factory.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
