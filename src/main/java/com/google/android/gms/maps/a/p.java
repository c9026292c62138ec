/*
 * Binder proxy for the street view panorama view delegate descriptor. Calls that return nothing go
 * through b with a code and a Parcel. c and f go through a and read the reply, which is recycled
 * afterwards.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class p extends b.c.a.a.c.d.a_2
  implements f
{
  p(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
  }

  public final void a(m callback)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, callback);
    b(9, data);
  }

  public final void b(Bundle bundle)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, bundle);
    b(2, data);
  }

  // Reads the returned state back into the given bundle.
  public final void c(Bundle bundle)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, bundle);
    Parcel reply = a(7, data);
    // The reply starts with an int flag; zero means no bundle follows, which leaves the caller's
    // bundle unchanged.
    if (reply.readInt() != 0)
    {
      bundle.readFromParcel(reply);
    }
    reply.recycle();
  }

  public final b.c.a.a.b.d f()
    throws RemoteException
  {
    Parcel reply = a(8, e());
    // The strong binder is read before the reply is recycled, since a recycled Parcel must not be
    // read.
    b.c.a.a.b.d panorama = b.c.a.a.b.f.a(reply.readStrongBinder());
    reply.recycle();
    return panorama;
  }

  public final void g()
    throws RemoteException
  {
    b(5, e());
  }

  public final void h()
    throws RemoteException
  {
    b(6, e());
  }

  public final void i()
    throws RemoteException
  {
    b(4, e());
  }

  public final void j()
    throws RemoteException
  {
    b(3, e());
  }

  public final void k()
    throws RemoteException
  {
    b(10, e());
  }

  public final void l()
    throws RemoteException
  {
    b(11, e());
  }
}
