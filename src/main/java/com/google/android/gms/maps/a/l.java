/*
 * Binder proxy for the camera update factory descriptor. Each method writes its argument into a
 * Parcel and passes it with a fixed code, 4 for a zoom and 8 for a LatLng. It then turns the
 * strong binder in the reply into a b.c.a.a.b.d.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class l extends b.c.a.a.c.d.a_2
  implements a_2
{
  l(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
  }

  public final b.c.a.a.b.d a(float zoom)
    throws RemoteException
  {
    Parcel data = e();
    data.writeFloat(zoom);
    Parcel reply = a(4, data);
    b.c.a.a.b.d update = b.c.a.a.b.f.a(reply.readStrongBinder());
    reply.recycle();
    return update;
  }

  public final b.c.a.a.b.d a(LatLng latLng)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, latLng);
    Parcel reply = a(8, data);
    b.c.a.a.b.d update = b.c.a.a.b.f.a(reply.readStrongBinder());
    reply.recycle();
    return update;
  }
}
