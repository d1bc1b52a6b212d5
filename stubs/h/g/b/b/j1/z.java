// Stands in for ExoPlayer's TrackGroupArray (h.g.b.b.j1.z): a type in the listener signatures only.
package h.g.b.b.j1;

public class z {
}
