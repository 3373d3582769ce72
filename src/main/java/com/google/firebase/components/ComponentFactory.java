package com.google.firebase.components;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Builds one component instance; Lazy calls it at most once per provider.
 */
@KeepForSdk
public interface ComponentFactory<T> {

  /**
   * Creates the instance using the given container.
   */
  @KeepForSdk
  T create(ComponentContainer container);
}
