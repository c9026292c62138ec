/*
 * Sends map-fragment calls through a Binder to a remote object registered under the
 * IMapFragmentDelegate descriptor. Every method follows one pattern: it takes a parcel from e(),
 * writes each argument into it with f.a, and passes it with a fixed numeric transaction code to a
 * or b. Only the two methods that read a reply use a, and they recycle the reply once it is read.
 * The others use b and read nothing back.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class w extends b.c.a.a.c.d.a_2 implements c {
  w(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
  }
  
  public final b.c.a.a.b.d a(b.c.a.a.b.d firstObject, b.c.a.a.b.d secondObject, Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, firstObject);
    b.c.a.a.c.d.f.a(parcel, secondObject);
    b.c.a.a.c.d.f.a(parcel, bundle);
    // The reply replaces the request in the same variable, and its strong binder goes through f.a;
    // the firstObject parameter is reused to hold the returned object.
    parcel = a(4, parcel);
    firstObject = b.c.a.a.b.f.a(parcel.readStrongBinder());
    parcel.recycle();
    return firstObject;
  }
  
  public final void a(b.c.a.a.b.d wrapper, GoogleMapOptions options, Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, wrapper);
    b.c.a.a.c.d.f.a(parcel, options);
    b.c.a.a.c.d.f.a(parcel, bundle);
    b(2, parcel);
  }
  
  public final void a(j callback)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, callback);
    b(12, parcel);
  }
  
  public final void b(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, bundle);
    b(3, parcel);
  }
  
  public final void c(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = e();
    b.c.a.a.c.d.f.a(parcel, bundle);
    parcel = a(10, parcel);
    // The reply starts with an int flag: a nonzero value means a Bundle follows, which is read
    // into the caller's bundle in place, while zero leaves that bundle untouched.
    if (parcel.readInt() != 0) {
      bundle.readFromParcel(parcel);
    }
    parcel.recycle();
  }
  
  public final void f()
    throws RemoteException
  {
    b(8, e());
  }
  
  public final void g()
    throws RemoteException
  {
    b(7, e());
  }
  
  public final void h()
    throws RemoteException
  {
    b(9, e());
  }
  
  public final void i()
    throws RemoteException
  {
    b(6, e());
  }
  
  public final void j()
    throws RemoteException
  {
    b(5, e());
  }
  
  public final void k()
    throws RemoteException
  {
    b(15, e());
  }
  
  public final void l()
    throws RemoteException
  {
    b(16, e());
  }
}
