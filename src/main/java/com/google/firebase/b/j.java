package com.google.firebase.b;

/**
 * Raised when a component's required dependency is provided by no component.
 */
public class j extends RuntimeException {
  public j(String message) {
    super(message);
  }
}
