// Stand-in for a Play services internal: the map view delegate, served by proxy x.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface d extends IInterface {
}
