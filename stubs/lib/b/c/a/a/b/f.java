// Stand-in for a Play services internal: turns a binder into an object wrapper.
package b.c.a.a.b;

import android.os.IBinder;
import android.os.IInterface;

public final class f {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private f() {
    }

    // A same-process wrapper is used as is, a remote one is wrapped in a proxy.
    public static d a(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof d ? (d) local : new Proxy(binder);
    }

    private static final class Proxy extends b.c.a.a.c.d.a_2 implements d {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
