// Stand-in for a Play services internal: the street view panorama view delegate, served by proxy p.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface f extends IInterface {
}
