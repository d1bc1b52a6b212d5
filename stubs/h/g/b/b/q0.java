// Stands in for ExoPlayer's Player.EventListener default bodies (h.g.b.b.q0): each callback the app does not act on does nothing.
package h.g.b.b;

import h.g.b.b.j1.z;
import h.g.b.b.l1.h_2;

public final class q0 {
    public static void l(r0.a listener, z trackGroups, h_2 trackSelections) {
    }

    public static void i(r0.a listener, boolean value) {
    }

    public static void c(r0.a listener, o0 playbackParameters) {
    }

    public static void a(r0.a listener, boolean value) {
    }

    public static void h(r0.a listener) {
    }

    public static void d(r0.a listener, int value) {
    }

    public static void b(r0.a listener, boolean value) {
    }

    public static void f(r0.a listener, int value) {
    }

    public static void k(r0.a listener, y0 timeline, Object manifest, int reason) {
    }

    public static void g(r0.a listener, int value) {
    }

    public static void e(r0.a listener, a0 error) {
    }

    public static void j(r0.a listener, y0 timeline, int reason) {
    }
}
