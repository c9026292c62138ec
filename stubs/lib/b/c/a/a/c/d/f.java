// Stand-in for a Play services internal: writes arguments into a transaction parcel.
package b.c.a.a.c.d;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class f {
    private f() {
    }

    public static void a(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }

    // A presence flag, then the object itself.
    public static void a(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void a(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
