/*
 * Plain data holder with public mutable fields and no behavior.
 */
package com.crashlytics.android.c.a.a;

public final class d_2 {
  public long a;
  public e b;
  public f[] c;
  public c_2 f;
  public a_2[] d;
  public b_2[] e;
}
