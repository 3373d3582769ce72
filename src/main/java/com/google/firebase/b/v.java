package com.google.firebase.b;

import java.util.HashSet;
import java.util.Set;

/**
 * The container a factory receives: it hands out only the component's declared dependencies.
 */
final class v implements b_2 {
  private final Set<Class<?>> a = new HashSet<>();
  private final b_2 b;

  v(Set<g> dependencies, b_2 container) {
    for (g dependency : dependencies) {
      a.add(dependency.a());
    }
    this.b = container;
  }

  @Override
  public <T> com.google.firebase.c.a_2<T> a(Class<T> anInterface) {
    if (!a.contains(anInterface)) {
      throw new IllegalArgumentException(
          String.format("Attempting to request an undeclared dependency %s.", anInterface));
    }
    return b.a(anInterface);
  }
}
