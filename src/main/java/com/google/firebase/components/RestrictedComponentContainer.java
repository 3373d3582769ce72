/*
 * Wraps the runtime for one component's factory, checking each lookup against the interfaces in
 * that component's Dependency set before delegating. A declared interface that nobody provides
 * passes the check and comes back null.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
import java.util.HashSet;
import java.util.Set;

/**
 * The container a factory receives: it hands out only the component's declared dependencies.
 */
final class RestrictedComponentContainer implements ComponentContainer {
  private final Set<Class<?>> allowedInterfaces = new HashSet<>();
  private final ComponentContainer delegateContainer;

  RestrictedComponentContainer(Set<Dependency> dependencies, ComponentContainer container) {
    for (Dependency dependency : dependencies) {
      allowedInterfaces.add(dependency.getInterface());
    }
    this.delegateContainer = container;
  }

  @Override
  public <T> Provider<T> getProvider(Class<T> anInterface) {
    // Uses Class equality, so asking for a supertype or subtype of a declared interface still
    // throws.
    if (!allowedInterfaces.contains(anInterface)) {
      throw new IllegalArgumentException(
          String.format("Attempting to request an undeclared dependency %s.", anInterface));
    }
    return delegateContainer.getProvider(anInterface);
  }
}
