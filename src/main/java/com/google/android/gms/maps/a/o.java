/*
 * Binder proxy under the street view panorama delegate descriptor, declaring no methods of its
 * own.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;

public final class o extends b.c.a.a.c.d.a_2
  implements e
{
  o(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
  }
}
