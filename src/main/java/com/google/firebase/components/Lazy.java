/*
 * A memoizing Provider stored for every interface in ComponentRuntime. The first get runs the
 * factory under this object's lock, and later gets read the volatile field without locking. A
 * private sentinel marks "not yet created", so a null result is stored and the factory is never
 * rerun.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class Lazy<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Object instance = UNINITIALIZED;

  // Set to null once the value has been computed.
  private volatile Provider<T> provider;

  Lazy(final ComponentFactory<T> factory, final ComponentContainer container) {
    this.provider = () -> factory.create(container);
  }

  @Override
  public final T get() {
    // The volatile read skips the lock once a value exists.
    Object local = this.instance;
    if (local == UNINITIALIZED) {
      synchronized (this) {
        local = this.instance;
        // The second check keeps two threads from both running the factory.
        if (local == UNINITIALIZED) {
          // If the factory throws, instance stays UNINITIALIZED and provider is kept, so the next
          // get tries again.
          local = provider.get();
          this.instance = local;
          // Dropping the factory frees it and the captured container.
          provider = null;
        }
        return (T) local;
      }
    }
    return (T) local;
  }
}
