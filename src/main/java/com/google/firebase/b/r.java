package com.google.firebase.b;

import java.util.HashSet;
import java.util.Set;

/**
 * A node of q's graph: one component with edges to the nodes it depends on and to its dependents.
 */
final class r {
  private final a_2<?> a;
  private final Set<r> b = new HashSet<>();
  private final Set<r> c = new HashSet<>();

  r(a_2<?> component) {
    this.a = component;
  }

  void a(r dependency) {
    b.add(dependency);
  }

  void b(r dependent) {
    c.add(dependent);
  }

  void c(r dependency) {
    b.remove(dependency);
  }

  Set<r> a() {
    return c;
  }

  a_2<?> b() {
    return a;
  }

  /** True once no dependencies are left. */
  boolean c() {
    return b.isEmpty();
  }

  /** True when nothing depends on this node. */
  boolean d() {
    return c.isEmpty();
  }
}
