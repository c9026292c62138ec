/*
 * Binder proxy for the map delegate descriptor. It sends markers, map types, camera updates and a
 * boolean flag as Parcel arguments with fixed codes. It returns a marker handle or a UI settings
 * object built from binders in the reply.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

public final class v extends b.c.a.a.c.d.a_2
  implements b_2
{
  v(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
  }

  public final b.c.a.a.c.d.j a(MarkerOptions markerOptions)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, markerOptions);
    Parcel reply = a(11, data);
    b.c.a.a.c.d.j marker = b.c.a.a.c.d.k.a(reply.readStrongBinder());
    reply.recycle();
    return marker;
  }

  public final void a(int mapType)
    throws RemoteException
  {
    Parcel data = e();
    data.writeInt(mapType);
    b(16, data);
  }

  /**
   * The same camera update is sent with code 5 here and with code 4 by b, so the two methods
   * differ only in the code.
   */
  public final void a(b.c.a.a.b.d cameraUpdate)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, cameraUpdate);
    b(5, data);
  }

  public final void a(boolean enabled)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, enabled);
    b(22, data);
  }

  public final void b(b.c.a.a.b.d cameraUpdate)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, cameraUpdate);
    b(4, data);
  }

  public final g f()
    throws RemoteException
  {
    Parcel reply = a(25, e());
    IBinder binder = reply.readStrongBinder();
    g uiSettings;
    if (binder == null)
    {
      uiSettings = null;
    }
    else
    {
      // A local object implementing g is returned as is; otherwise the binder is wrapped in the
      // proxy q, and a null binder gives null.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
      if ((localInterface instanceof g))
        uiSettings = (g)localInterface;
      else
        uiSettings = new q(binder);
    }
    reply.recycle();
    return uiSettings;
  }
}
