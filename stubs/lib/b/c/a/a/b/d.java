// Stand-in for a Play services internal: the object wrapper interface.
package b.c.a.a.b;

import android.os.IInterface;

public interface d extends IInterface {
}
