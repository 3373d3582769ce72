package com.google.firebase.b;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Builds one component instance; s calls it at most once per provider.
 */
@KeepForSdk
public interface e<T> {

  /**
   * Creates the instance using the given container.
   */
  @KeepForSdk
  T a(b_2 container);
}
