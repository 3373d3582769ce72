package com.google.firebase.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the graph of all components when constructed, orders it, and gives each interface a lazy
 * provider.
 */
public final class q implements b_2 {
  private final Map<Class<?>, s<?>> b = new HashMap<>();
  // Components in sorted order.
  private final List<a_2<?>> a;

  public q(Iterable<f> registrars, a_2<?>... additionalComponents) {
    List<a_2<?>> components = new ArrayList<>();
    for (f registrar : registrars) {
      components.addAll(registrar.a());
    }
    Collections.addAll(components, additionalComponents);

    Map<Class<?>, r> componentNodes = new HashMap<>(components.size());
    for (a_2<?> component : components) {
      r node = new r(component);
      for (Class<?> anInterface : component.a()) {
        // Each interface may come from one component only; a second provider fails construction.
        if (componentNodes.put(anInterface, node) != null) {
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
        }
      }
    }

    // Loop over all nodes and add edges to their dependencies and dependents.
    for (r node : componentNodes.values()) {
      for (g dependency : node.b().b()) {
        // Only direct dependencies add edges; the others never delay ordering.
        if (dependency.c()) {
          r dependencyNode = componentNodes.get(dependency.a());
          // An interface nobody provides is skipped here and checked after sorting.
          if (dependencyNode != null) {
            node.a(dependencyNode);
            dependencyNode.b(node);
          }
        }
      }
    }

    Set<r> initializableNodes = new HashSet<>();
    // Build the set of initial nodes.
    Set<r> ready = new HashSet<>(componentNodes.values());
    for (r node : ready) {
      if (node.c()) {
        initializableNodes.add(node);
      }
    }
    // Extract nodes one by one and add their neighbours once they become initializable.
    List<a_2<?>> sortedComponents = new ArrayList<>();
    while (!initializableNodes.isEmpty()) {
      r node = initializableNodes.iterator().next();
      // Always remove a node for a cleaner exit in case of cycle.
      initializableNodes.remove(node);
      sortedComponents.add(node.b());
      for (r dependent : node.a()) {
        dependent.c(node);
        if (dependent.c()) {
          initializableNodes.add(dependent);
        }
      }
    }

    // sortedComponents.size() from topological sort * must * be equal to components.size(). If
    // it isn't, there is a cycle.
    if (sortedComponents.size() != components.size()) {
      List<a_2<?>> cyclicDependencies = new ArrayList<>();
      // ready is a set, so a component providing several interfaces is listed once.
      for (r node : ready) {
        if (!node.c() && !node.d()) {
          cyclicDependencies.add(node.b());
        }
      }
      throw new h(cyclicDependencies);
    }

    Collections.reverse(sortedComponents);
    a = Collections.unmodifiableList(sortedComponents);

    // Instantiate all components with their dependencies.
    for (a_2<?> component : a) {
      s<?> provider =
          new s<>(component.c(), new v(component.b(), this));
      for (Class<?> anInterface : component.a()) {
        // All interfaces of one component share one provider, so they resolve to the same
        // instance.
        b.put(anInterface, provider);
      }
    }

    // Enforce the rule that component does not depend on missing dependencies.
    for (a_2<?> component : a) {
      for (g dependency : component.b()) {
        // Only required dependencies must be present; optional ones may be absent and resolve to
        // null through c.a.
        if (dependency.b() && !b.containsKey(dependency.a())) {
          throw new j(
              String.format(
                  "Unsatisfied dependency for component %s: %s",
                  component, dependency.a()));
        }
      }
    }
  }

  @Override
  public final <T> com.google.firebase.c.a_2<T> a(Class<T> anInterface) {
    u.a(anInterface, "Null interface requested.");
    return (com.google.firebase.c.a_2<T>) b.get(anInterface);
  }

  /**
   * Creates matching components now instead of on first request.
   */
  public final void a(boolean productionMode) {
    for (a_2<?> component : a) {
      if (component.d()
          || (component.e() && productionMode)) {
        // One interface is enough, because all interfaces of a component map to the same provider.
        b(component.a().iterator().next());
      }
    }
  }

  /**
   * Returns null for an interface nobody registered.
   */
  public final Object b(Class anInterface) {
    return c.a(this, anInterface);
  }
}
