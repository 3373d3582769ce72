/*
 * Turns registrar lists plus extra components into providers in one constructor pass: index
 * interfaces, link direct-dependency edges, sort by repeatedly removing leaves, reverse, wrap each
 * component in a Lazy behind its own RestrictedComponentContainer, then verify required
 * dependencies. Duplicates, cycles and missing requirements all throw from the constructor.
 * Afterwards only the providers map and orderedComponents are read. Factories get containers that
 * delegate back here, so lookups made during creation reach other Lazy providers.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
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
public final class ComponentRuntime implements ComponentContainer {
  /**
   * Holds one entry per provided interface, and a component with two interfaces stores the same
   * Lazy under both keys. It is written only in the constructor.
   */
  private final Map<Class<?>, Lazy<?>> providers = new HashMap<>();
  // Components in sorted order.
  private final List<Component<?>> orderedComponents;

  public ComponentRuntime(Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
    List<Component<?>> components = new ArrayList<>();
    for (ComponentRegistrar registrar : registrars) {
      components.addAll(registrar.getComponents());
    }
    Collections.addAll(components, additionalComponents);

    Map<Class<?>, ComponentNode> componentNodes = new HashMap<>(components.size());
    for (Component<?> component : components) {
      ComponentNode node = new ComponentNode(component);
      for (Class<?> anInterface : component.getProvidedInterfaces()) {
        // Each interface may come from one component only; a second provider fails construction.
        if (componentNodes.put(anInterface, node) != null) {
          // Example: X and Y both list interface I. The second put returns X's node, so
          // construction throws before any edge is built.
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
        }
      }
    }

    // Loop over all nodes and add edges to their dependencies and dependents.
    for (ComponentNode node : componentNodes.values()) {
      for (Dependency dependency : node.getComponent().getDependencies()) {
        // Only direct dependencies add edges; the others never delay ordering.
        if (dependency.isDirectInjection()) {
          // Lookup is by interface. A direct dependency adds an edge whenever a provider exists,
          // whether it is required or optional.
          ComponentNode dependencyNode = componentNodes.get(dependency.getInterface());
          // An interface nobody provides is skipped here and checked after sorting.
          if (dependencyNode != null) {
            node.addDependency(dependencyNode);
            dependencyNode.addDependent(node);
          }
        }
      }
    }

    Set<ComponentNode> initializableNodes = new HashSet<>();
    // Build the set of initial nodes.
    Set<ComponentNode> ready = new HashSet<>(componentNodes.values());
    for (ComponentNode node : ready) {
      if (node.isLeaf()) {
        initializableNodes.add(node);
      }
    }
    // Extract nodes one by one and add their neighbours once they become initializable.
    List<Component<?>> sortedComponents = new ArrayList<>();
    while (!initializableNodes.isEmpty()) {
      // HashSet order decides which leaf comes next, so the relative order of unrelated components
      // is not fixed.
      ComponentNode node = initializableNodes.iterator().next();
      // Always remove a node for a cleaner exit in case of cycle.
      initializableNodes.remove(node);
      sortedComponents.add(node.getComponent());
      for (ComponentNode dependent : node.getDependents()) {
        dependent.removeDependency(node);
        // Example: C depends on A and B. C joins the set only after both A and B have been
        // emitted.
        if (dependent.isLeaf()) {
          initializableNodes.add(dependent);
        }
      }
    }

    // sortedComponents.size() from topological sort * must * be equal to components.size(). If
    // it isn't, there is a cycle.
    if (sortedComponents.size() != components.size()) {
      // The count check also fails for a component that provides no interfaces, because it never
      // got a node and so is never emitted.
      List<Component<?>> cyclicDependencies = new ArrayList<>();
      // ready is a set, so a component providing several interfaces is listed once.
      for (ComponentNode node : ready) {
        // Example: A and B depend on each other, and C depends on A while nothing depends on C. C
        // stays non-leaf but is a root, so only A and B are reported.
        if (!node.isLeaf() && !node.isRoot()) {
          cyclicDependencies.add(node.getComponent());
        }
      }
      throw new DependencyCycleException(cyclicDependencies);
    }

    // The sort emits dependencies first. After reversing, each component comes before the
    // components it directly depends on.
    Collections.reverse(sortedComponents);
    orderedComponents = Collections.unmodifiableList(sortedComponents);

    // Instantiate all components with their dependencies.
    for (Component<?> component : orderedComponents) {
      Lazy<?> provider =
          new Lazy<>(component.getFactory(), new RestrictedComponentContainer(component.getDependencies(), this));
      for (Class<?> anInterface : component.getProvidedInterfaces()) {
        // All interfaces of one component share one provider, so they resolve to the same
        // instance.
        providers.put(anInterface, provider);
      }
    }

    // Enforce the rule that component does not depend on missing dependencies.
    for (Component<?> component : orderedComponents) {
      for (Dependency dependency : component.getDependencies()) {
        // Only required dependencies must be present; optional ones may be absent and resolve to
        // null through Components.get.
        if (dependency.isRequired() && !providers.containsKey(dependency.getInterface())) {
          throw new MissingDependencyException(
              String.format(
                  "Unsatisfied dependency for component %s: %s",
                  component, dependency.getInterface()));
        }
      }
    }
  }

  @Override
  public final <T> Provider<T> getProvider(Class<T> anInterface) {
    // A null interface throws NullPointerException; an interface nobody registered gets null from
    // the map.
    Preconditions.checkNotNull(anInterface, "Null interface requested.");
    return (Provider<T>) providers.get(anInterface);
  }

  /**
   * Creates matching components now instead of on first request.
   */
  public final void initializeEagerComponents(boolean productionMode) {
    // Iterates in the reversed order, so a dependent is requested before its dependencies, which
    // are created on demand through their own Lazy instances. With productionMode false, only
    // always-eager components are created.
    for (Component<?> component : orderedComponents) {
      if (component.isAlwaysEager()
          || (component.isEagerInDefaultApp() && productionMode)) {
        // One interface is enough, because all interfaces of a component map to the same provider.
        get(component.getProvidedInterfaces().iterator().next());
      }
    }
  }

  /**
   * Returns null for an interface nobody registered.
   */
  public final Object get(Class anInterface) {
    return Components.get(this, anInterface);
  }
}
