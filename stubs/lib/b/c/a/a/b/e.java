// Stand-in for a Play services internal: base interface of the maps callbacks h and i.
package b.c.a.a.b;

import android.os.IInterface;

public interface e extends IInterface {
}
