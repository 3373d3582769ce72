/*
 * A graph node for ComponentRuntime's topological sort. The sort deletes dependency edges as nodes
 * are emitted but leaves dependent edges intact, so isLeaf changes during the sort while isRoot
 * does not.
 */
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * A node of ComponentRuntime's graph: one component with edges to the nodes it depends on and to
 * its dependents.
 */
final class ComponentNode {
  private final Component<?> component;
  /**
   * ComponentNode does not override equals, so these sets compare nodes by identity.
   */
  private final Set<ComponentNode> dependencies = new HashSet<>();
  private final Set<ComponentNode> dependents = new HashSet<>();

  ComponentNode(Component<?> component) {
    this.component = component;
  }

  void addDependency(ComponentNode dependency) {
    dependencies.add(dependency);
  }

  void addDependent(ComponentNode dependent) {
    dependents.add(dependent);
  }

  void removeDependency(ComponentNode dependency) {
    dependencies.remove(dependency);
  }

  Set<ComponentNode> getDependents() {
    return dependents;
  }

  Component<?> getComponent() {
    return component;
  }

  /** True once no dependencies are left. */
  boolean isLeaf() {
    return dependencies.isEmpty();
  }

  /** True when nothing depends on this node. */
  boolean isRoot() {
    return dependents.isEmpty();
  }
}
