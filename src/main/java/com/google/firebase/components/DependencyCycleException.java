/*
 * Thrown from ComponentRuntime's constructor. The listed components are the non-leaf, non-root
 * nodes, whose toString shows their interfaces.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * Raised when direct dependencies form a cycle; carries the components in it.
 */
public class DependencyCycleException extends RuntimeException {
  private final List<Component<?>> componentsInCycle;

  public DependencyCycleException(List<Component<?>> componentsInCycle) {
    super("Dependency cycle detected: " + componentsInCycle);
    this.componentsInCycle = componentsInCycle;
  }

  public List<Component<?>> getComponentsInCycle() {
    return componentsInCycle;
  }
}
