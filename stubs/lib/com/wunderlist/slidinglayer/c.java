// Stand-in for the SlidingLayer library's interaction listener, under the name the app uses.
package com.wunderlist.slidinglayer;

public interface c {
    // The layer starts to open.
    void a();

    // The layer has closed.
    void b();

    // c() and e() are the original's preview callbacks; this stand-in has no preview state and
    // never calls them.
    void c();

    // The layer has opened.
    void d();

    void e();

    // The layer starts to close.
    void onClose();
}
