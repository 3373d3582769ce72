package com.google.firebase.b;

import com.google.android.gms.common.annotation.KeepForSdk;

public class c {
  // Looks up the provider for the given interface and returns its value, or null if none is registered.
  @KeepForSdk
  public static Object a(b_2 container, Class anInterface) {
    com.google.firebase.c.a_2 provider = container.a(anInterface);
    // An interface with no registered provider yields null instead of throwing.
    if (provider == null) {
      return null;
    }
    return provider.a();
  }
}
