package com.google.firebase.b;

final class u {
  private u() {}

  /**
   * Returns the reference, or throws a NullPointerException with the message when it is null.
   */
  static <T> T a(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
