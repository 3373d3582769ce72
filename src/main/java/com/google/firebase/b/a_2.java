package com.google.firebase.b;

import java.util.Set;

/**
 * A component: the interfaces it provides, the dependencies it needs and the factory that makes
 * its one instance. Instantiation 1 is always eager, 2 eager in the default app, any other lazy.
 */
public final class a_2<T> {
  private final Set<Class<?>> a;
  private final Set<g> b;
  private final e<T> c;
  private final int d;

  public a_2(Set<Class<?>> interfaces, Set<g> dependencies, e<T> factory, int instantiation) {
    this.a = interfaces;
    this.b = dependencies;
    this.c = factory;
    this.d = instantiation;
  }

  public Set<Class<?>> a() {
    return a;
  }

  public Set<g> b() {
    return b;
  }

  public e<T> c() {
    return c;
  }

  public boolean d() {
    return d == 1;
  }

  public boolean e() {
    return d == 2;
  }

  @Override
  public String toString() {
    return "Component<" + a + ">";
  }
}
