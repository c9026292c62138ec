/*
 * Thread factory that lets the platform default factory create each thread around a new b_2
 * holding the runnable, then renames it to the name given at construction.
 */
package com.google.android.gms.common.util.a;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2
  implements ThreadFactory
{
  private final ThreadFactory b_3 = Executors.defaultThreadFactory();
  private final String a;

  public a_2(String name)
  {
    b.c.a.a.a.a_2.a(name, "Name must not be null");
    this.a = name;
  }

  // Every created thread gets the same name.
  @Override
  public Thread newThread(Runnable runnable)
  {
    Thread thread = this.b_3.newThread(new b_2(runnable, 0));
    thread.setName(this.a);
    return thread;
  }
}
