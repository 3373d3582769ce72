package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * A container of components: gives the provider registered for an interface, or null.
 */
public interface ComponentContainer {
  <T> Provider<T> getProvider(Class<T> anInterface);
}
