/*
 * A static null guard that cannot be instantiated. ComponentRuntime.getProvider uses it to reject
 * null interfaces.
 */
package com.google.firebase.components;

final class Preconditions {
  private Preconditions() {}

  /**
   * Returns the reference, or throws a NullPointerException with the message when it is null.
   */
  static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
