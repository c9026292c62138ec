/*
 * Proxy for a remote IMapViewDelegate object: each method writes its arguments into a parcel from
 * e() and sends it with a fixed numeric code, through a when a reply is read and then recycled, or
 * through b when none is.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class x extends b.c.a.a.c.d.a_2 implements d {
  x(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
  }
  
  public final void a(j callback)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, callback);
    b(9, parcel);
  }
  
  public final void b(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, bundle);
    b(2, parcel);
  }
  
  public final void c(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, bundle);
    parcel = a(7, parcel);
    // A nonzero leading int marks a Bundle in the reply, which is read into the caller's bundle in
    // place.
    if (parcel.readInt() != 0) {
      bundle.readFromParcel(parcel);
    }
    parcel.recycle();
  }
  
  public final b.c.a.a.b.d f()
    throws RemoteException
  {
    Parcel parcel = a(8, e());
    // The reply carries only a strong binder, which is passed to f.a before the parcel is
    // recycled.
    b.c.a.a.b.d wrapper = b.c.a.a.b.f.a(parcel.readStrongBinder());
    parcel.recycle();
    return wrapper;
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
    b(12, e());
  }
  
  public final void l()
    throws RemoteException
  {
    b(13, e());
  }
}
