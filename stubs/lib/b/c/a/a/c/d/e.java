// Stand-in for a Play services internal: base of the binder stubs in com.google.android.gms.maps.a.
package b.c.a.a.c.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class e extends Binder implements IInterface {
    protected e(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Handles one incoming transaction; false when the code is not known.
    protected boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
            if (a(code, data, reply, flags))
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
