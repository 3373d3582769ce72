/*
 * Looks up a provider and unwraps it without throwing. With a Lazy provider, the first call here
 * runs the component's factory.
 */
package com.google.firebase.components;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

public class Components {
  // Looks up the provider for the given interface and returns its value, or null if none is registered.
  @KeepForSdk
  public static Object get(ComponentContainer container, Class anInterface) {
    Provider provider = container.getProvider(anInterface);
    // An interface with no registered provider yields null instead of throwing.
    if (provider == null) {
      return null;
    }
    return provider.get();
  }
}
