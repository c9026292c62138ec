// Stand-in for a Play services internal: the street view panorama-ready callback, received by stub n.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface m extends IInterface {
    void a(e panorama);
}
