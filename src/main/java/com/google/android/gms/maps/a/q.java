/*
 * Binder proxy for the UI settings delegate descriptor; its one method writes a boolean into a
 * Parcel and passes it with code 1.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class q extends b.c.a.a.c.d.a_2
  implements g
{
  q(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }

  public final void a(boolean enabled)
    throws RemoteException
  {
    Parcel data = e();
    b.c.a.a.c.d.f.a(data, enabled);
    b(1, data);
  }
}
