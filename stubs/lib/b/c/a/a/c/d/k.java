// Stand-in for a Play services internal: turns a binder into a marker delegate.
package b.c.a.a.c.d;

import android.os.IBinder;
import android.os.IInterface;

public final class k {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    private k() {
    }

    // A same-process delegate is used as is, a remote one is wrapped in a proxy.
    public static j a(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof j ? (j) local : new Proxy(binder);
    }

    private static final class Proxy extends a_2 implements j {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
