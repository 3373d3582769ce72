package com.google.firebase.b;

import java.util.List;

/**
 * Raised when direct dependencies form a cycle; carries the components in it.
 */
public class h extends RuntimeException {
  private final List<a_2<?>> a;

  public h(List<a_2<?>> componentsInCycle) {
    super("Dependency cycle detected: " + componentsInCycle);
    this.a = componentsInCycle;
  }

  public List<a_2<?>> a() {
    return a;
  }
}
