/*
 * Describes one registrable component: ComponentRuntime uses the provided interfaces as
 * provider-map keys, the dependencies for graph edges and restricted containers, and the factory
 * to build the single Lazy-held instance.
 */
package com.google.firebase.components;

import java.util.Set;

/**
 * A component: the interfaces it provides, the dependencies it needs and the factory that makes
 * its one instance. Instantiation 1 is always eager, 2 eager in the default app, any other lazy.
 */
public final class Component<T> {
  private final Set<Class<?>> providedInterfaces;
  private final Set<Dependency> dependencies;
  private final ComponentFactory<T> factory;
  private final int instantiation;

  public Component(Set<Class<?>> interfaces, Set<Dependency> dependencies, ComponentFactory<T> factory, int instantiation) {
    this.providedInterfaces = interfaces;
    this.dependencies = dependencies;
    this.factory = factory;
    this.instantiation = instantiation;
  }

  public Set<Class<?>> getProvidedInterfaces() {
    return providedInterfaces;
  }

  public Set<Dependency> getDependencies() {
    return dependencies;
  }

  public ComponentFactory<T> getFactory() {
    return factory;
  }

  public boolean isAlwaysEager() {
    return instantiation == 1;
  }

  public boolean isEagerInDefaultApp() {
    return instantiation == 2;
  }

  @Override
  public String toString() {
    // The printed provided-interface set is how a component appears in DependencyCycleException
    // and MissingDependencyException messages.
    return "Component<" + providedInterfaces + ">";
  }
}
