/*
 * Declares no members of its own beyond those of b.c.a.a.b.e.
 */
package com.google.android.gms.maps.a;

public abstract interface h extends b.c.a.a.b.e
{
}
