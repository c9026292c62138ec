// Stand-in for a Play services internal: the map delegate, served by proxy v.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface b_2 extends IInterface {
}
