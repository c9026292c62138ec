// Stand-in for a Play services internal: the UI settings delegate, served by proxy q.
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface g extends IInterface {
}
