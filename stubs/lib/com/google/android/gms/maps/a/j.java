// Stand-in for a Play services internal: the map-ready callback, received by stub k.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface j extends IInterface {
    void a(b_2 map);
}
