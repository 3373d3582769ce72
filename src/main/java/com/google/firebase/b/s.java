package com.google.firebase.b;

final class s<T> implements com.google.firebase.c.a_2<T> {
  private static final Object a = new Object();

  private volatile Object b = a;

  // Set to null once the value has been computed.
  private volatile com.google.firebase.c.a_2<T> c;

  s(final e<T> factory, final b_2 container) {
    this.c = () -> factory.a(container);
  }

  @Override
  public final T a() {
    // The volatile read skips the lock once a value exists.
    Object local = this.b;
    if (local == a) {
      synchronized (this) {
        local = this.b;
        // The second check keeps two threads from both running the factory.
        if (local == a) {
          local = c.a();
          this.b = local;
          // Dropping the factory frees it and the captured container.
          c = null;
        }
        return (T) local;
      }
    }
    return (T) local;
  }
}
