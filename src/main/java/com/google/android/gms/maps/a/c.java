/*
 * Declares no members of its own beyond Android's IInterface.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;

public abstract interface c extends IInterface
{
}
