/*
 * Binder stub for the street view panorama ready callback descriptor. Incoming transaction 1 is
 * decoded into a panorama delegate and handed to the one-argument a method; any other code returns
 * false.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class n extends b.c.a.a.c.d.e
  implements m
{
  public n()
  {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  // Transaction 1 delivers the street view panorama delegate.
  @Override
  protected final boolean a(int code, Parcel parcel, Parcel reply, int flags)
  {
    switch (code)
    {
    default:
      return false;
    case 1:
    }
    e panoramaDelegate;
    IBinder binder = parcel.readStrongBinder();
    if (binder == null)
    {
      panoramaDelegate = null;
    }
    else
    {
      // A local object implementing e is used as is, any other binder is wrapped in the proxy o,
      // and a null binder gives null.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
      if (localInterface instanceof e)
        panoramaDelegate =  (e)localInterface;
      else
        panoramaDelegate = new o(binder);
    }
    a(panoramaDelegate);
    reply.writeNoException();
    return true;
  }
}
