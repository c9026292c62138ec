// Stand-in for a Play services internal: the street view panorama delegate, served by proxy o.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface e extends IInterface {
}
