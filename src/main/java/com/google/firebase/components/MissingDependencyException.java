/*
 * Thrown by ComponentRuntime's last constructor check, after all providers exist, which aborts
 * construction.
 */
package com.google.firebase.components;

/**
 * Raised when a component's required dependency is provided by no component.
 */
public class MissingDependencyException extends RuntimeException {
  public MissingDependencyException(String message) {
    super(message);
  }
}
