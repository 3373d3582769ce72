/*
 * A single-method supplier. Lazy is what ComponentRuntime stores and returns.
 */
package com.google.firebase.inject;

/**
 * Gives a value on request; the container hands one out for each interface it knows.
 */
public interface Provider<T> {
  T get();
}
