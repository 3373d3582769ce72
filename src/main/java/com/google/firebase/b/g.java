package com.google.firebase.b;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class g {
  private Class<?> a;
  private int b;
  private int c;

  /**
   * b is 1 for a required dependency, c is 0 for a direct one.
   */
  public g(Class<?> anInterface, int b, int c) {
    this.a = anInterface;
    this.b = b;
    this.c = c;
  }

  public final Class<?> a() {
    return this.a;
  }

  /**
   * Only a b of 1 counts as required; any other value means optional.
   */
  public final boolean b() {
    return this.b == 1;
  }

  /**
   * Only a c of 0 counts as direct, and only direct dependencies become ordering edges in q.
   */
  public final boolean c() {
    return this.c == 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof g) {
      g other = (g) o;
      // Classes are compared by identity, which matches Class.equals.
      return this.a == other.a
          && this.b == other.b
          && this.c == other.c;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the same three fields that equals compares, so equal dependencies hash alike.
    return ((((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b) * 1000003)
        ^ this.c;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Dependency{");
    sb.append("interface=").append(this.a);
    sb.append(", required=").append(this.b == 1);
    sb.append(", direct=").append(this.c == 0);
    sb.append("}");
    return sb.toString();
  }
}
