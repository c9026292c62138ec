// Stand-in for a Play services internal: the camera update factory delegate, served by proxy l.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
