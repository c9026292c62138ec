// Stand-in for a Play services internal: the marker delegate interface.
package b.c.a.a.c.d;

import android.os.IInterface;

public interface j extends IInterface {
}
