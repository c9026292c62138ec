/*
 * Binder stub for the map-ready callback descriptor: it decodes incoming transaction 1 into a map
 * delegate and passes it to the one-argument a method.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class k extends b.c.a.a.c.d.e
  implements j
{
  public k()
  {
    super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
  }

  // Transaction 1 delivers the map delegate.
  @Override
  protected final boolean a(int code, Parcel parcel, Parcel reply, int flags)
  {
    switch (code)
    {
        default:
            return false;
    case 1:
    }
    b_2 mapDelegate;
    IBinder binder = parcel.readStrongBinder();
    if (binder == null)
    {
        mapDelegate = null;
    }
    else
    {
        // An in-process object implementing b_2 is used directly; otherwise the binder is wrapped
        // in the proxy v, and a null binder gives null.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        if ((localInterface instanceof b_2))
            mapDelegate = (b_2)localInterface;
        else
            mapDelegate = new v(binder);
    }
    a(mapDelegate);
    reply.writeNoException();
    return true;
  }
}
