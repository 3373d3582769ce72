/*
 * Exercises ComponentRuntime through small containers built from Component descriptions whose
 * factories all make Part, which implements every marker interface. The helpers turn interfaces
 * and dependencies into Components, count factory runs in the shared made counter, and wrap
 * components in a single registrar. The tests check that one component yields one lazily built
 * instance across all its interfaces, even under a race. They also check that eager init follows
 * each component's instantiation code, and that construction rejects duplicate interfaces, cycles
 * and missing required dependencies while tolerating optional ones.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ComponentContainerTest {
    interface Engine {}
    interface Motor {}
    interface Wheel {}
    interface Seat {}

    static class Part implements Engine, Motor, Wheel, Seat {}

    /**
     * JUnit builds a new test object per test method, so each test starts this at zero, and every
     * Part factory increments it.
     */
    private final AtomicInteger made = new AtomicInteger();

    /**
     * The arguments map onto Component's constructor as interfaces, dependencies, factory,
     * instantiation. The varargs interfaces become a set, so repeating one interface collapses it.
     */
    private <T> Component<T> component(int instantiation, ComponentFactory<T> factory, List<Dependency> dependencies, Class<?>... interfaces) {
        return new Component<>(new HashSet<>(Arrays.asList(interfaces)), new HashSet<>(dependencies), factory, instantiation);
    }

    private Component<Part> part(int instantiation, List<Dependency> dependencies, Class<?>... interfaces) {
        return component(instantiation, container -> {
            made.incrementAndGet();
            return new Part();
        }, dependencies, interfaces);
    }

    /**
     * These tests treat dependency code 1 as required: with it an absent Motor fails construction,
     * while code 0 lets get return null.
     */
    private static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, 1, 0);
    }

    private static ComponentRuntime container(Component<?>... components) {
        ComponentRegistrar registrar = () -> new ArrayList<>(Arrays.asList(components));
        return new ComponentRuntime(Collections.singletonList(registrar));
    }

    @Test
    public void interfacesOfAComponentShareOneLazyInstanceAndFactoriesSeeOnlyTheirDependencies()
            throws InterruptedException {
        AtomicReference<Object> seenWheel = new AtomicReference<>();
        AtomicReference<RuntimeException> undeclared = new AtomicReference<>();
        Component<Part> seat = component(0, container -> {
            seenWheel.set(container.getProvider(Wheel.class).get());
            try {
                container.getProvider(Engine.class);
            } catch (RuntimeException e) {
                undeclared.set(e);
            }
            return new Part();
        }, Collections.singletonList(required(Wheel.class)), Seat.class);
        // Seat arrives through the registrar and the two Part components through the extra
        // varargs, so both routes feed one graph.
        ComponentRuntime container = new ComponentRuntime(Collections.singletonList(() -> Collections.singletonList(seat)),
                part(0, Collections.emptyList(), Engine.class, Motor.class), part(0, Collections.emptyList(), Wheel.class));
        assertEquals(0, made.get());

        Object[] seen = new Object[2];
        // Both threads block on the latch and are released together, so they race for the first
        // Engine/Motor instance.
        CountDownLatch ready = new CountDownLatch(1);
        Thread first = new Thread(() -> {
            await(ready);
            seen[0] = container.getProvider(Engine.class).get();
        });
        first.start();
        Thread second = new Thread(() -> {
            await(ready);
            seen[1] = Components.get(container, Motor.class);
        });
        second.start();
        ready.countDown();
        first.join();
        second.join();
        assertNotNull(seen[0]);
        // Engine and Motor belong to one component, so both lookups return one object, and a count
        // of 1 shows the factory ran once despite the race.
        assertSame(seen[0], seen[1]);
        assertEquals(1, made.get());

        assertNotNull(container.getProvider(Seat.class).get());
        assertSame(container.getProvider(Wheel.class).get(), seenWheel.get());
        // The factory caught this error itself, so asking for an undeclared interface fails that
        // lookup but not the Seat build.
        assertTrue(undeclared.get() instanceof IllegalArgumentException);
    }

    /**
     * Runnable cannot throw the checked InterruptedException, so it is rethrown as an
     * AssertionError.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eagerComponentsAreMadeWhenAsked() {
        ComponentRuntime container = container(part(1, Collections.emptyList(), Engine.class),
                part(2, Collections.emptyList(), Wheel.class), part(0, Collections.emptyList(), Seat.class));
        // Example: with codes 1, 2 and 0, false builds only the code-1 Engine (count 1). True then
        // adds the code-2 Wheel (count 2) without rebuilding Engine, and the code-0 Seat stays
        // unbuilt.
        container.initializeEagerComponents(false);
        assertEquals(1, made.get());
        container.initializeEagerComponents(true);
        assertEquals(2, made.get());
    }

    @Test
    public void brokenGraphsAreRefused() {
        // Two components publishing Engine are refused while the container is being built.
        assertThrows(IllegalArgumentException.class, () -> container(
                part(0, Collections.emptyList(), Engine.class), part(0, Collections.emptyList(), Engine.class)));

        Component<Part> engine = part(0, Collections.singletonList(required(Wheel.class)), Engine.class);
        Component<Part> wheel = part(0, Collections.singletonList(required(Engine.class)), Wheel.class);
        // Engine needs Wheel and Wheel needs Engine, while Seat sits outside the loop and must not
        // appear in the reported cycle.
        DependencyCycleException cycle = assertThrows(DependencyCycleException.class, () -> container(engine, wheel, part(0, Collections.emptyList(), Seat.class)));
        assertEquals(new HashSet<>(Arrays.asList(engine, wheel)), new HashSet<>(cycle.getComponentsInCycle()));
        assertTrue(cycle.getMessage(), cycle.getMessage().contains(Engine.class.getName()));

        MissingDependencyException missing = assertThrows(MissingDependencyException.class, () -> container(part(0, Collections.singletonList(required(Motor.class)), Engine.class)));
        assertTrue(missing.getMessage(), missing.getMessage().contains(Motor.class.getName()));

        // With code 0 the absent Motor is allowed: Engine still builds and Motor resolves to null.
        ComponentRuntime optional = container(part(0, Collections.singletonList(new Dependency(Motor.class, 0, 0)), Engine.class));
        assertNull(optional.get(Motor.class));
        assertNotNull(optional.get(Engine.class));
    }
}
