package com.google.firebase.b;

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

    private final AtomicInteger made = new AtomicInteger();

    private <T> a_2<T> component(int instantiation, e<T> factory, List<g> dependencies, Class<?>... interfaces) {
        return new a_2<>(new HashSet<>(Arrays.asList(interfaces)), new HashSet<>(dependencies), factory, instantiation);
    }

    private a_2<Part> part(int instantiation, List<g> dependencies, Class<?>... interfaces) {
        return component(instantiation, container -> {
            made.incrementAndGet();
            return new Part();
        }, dependencies, interfaces);
    }

    private static g required(Class<?> anInterface) {
        return new g(anInterface, 1, 0);
    }

    private static q container(a_2<?>... components) {
        f registrar = () -> new ArrayList<>(Arrays.asList(components));
        return new q(Collections.singletonList(registrar));
    }

    @Test
    public void interfacesOfAComponentShareOneLazyInstanceAndFactoriesSeeOnlyTheirDependencies()
            throws InterruptedException {
        AtomicReference<Object> seenWheel = new AtomicReference<>();
        AtomicReference<RuntimeException> undeclared = new AtomicReference<>();
        a_2<Part> seat = component(0, container -> {
            seenWheel.set(container.a(Wheel.class).a());
            try {
                container.a(Engine.class);
            } catch (RuntimeException e) {
                undeclared.set(e);
            }
            return new Part();
        }, Collections.singletonList(required(Wheel.class)), Seat.class);
        q container = new q(Collections.singletonList(() -> Collections.singletonList(seat)),
                part(0, Collections.emptyList(), Engine.class, Motor.class), part(0, Collections.emptyList(), Wheel.class));
        assertEquals(0, made.get());

        Object[] seen = new Object[2];
        CountDownLatch ready = new CountDownLatch(1);
        Thread first = new Thread(() -> {
            await(ready);
            seen[0] = container.a(Engine.class).a();
        });
        first.start();
        Thread second = new Thread(() -> {
            await(ready);
            seen[1] = c.a(container, Motor.class);
        });
        second.start();
        ready.countDown();
        first.join();
        second.join();
        assertNotNull(seen[0]);
        assertSame(seen[0], seen[1]);
        assertEquals(1, made.get());

        assertNotNull(container.a(Seat.class).a());
        assertSame(container.a(Wheel.class).a(), seenWheel.get());
        assertTrue(undeclared.get() instanceof IllegalArgumentException);
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eagerComponentsAreMadeWhenAsked() {
        q container = container(part(1, Collections.emptyList(), Engine.class),
                part(2, Collections.emptyList(), Wheel.class), part(0, Collections.emptyList(), Seat.class));
        container.a(false);
        assertEquals(1, made.get());
        container.a(true);
        assertEquals(2, made.get());
    }

    @Test
    public void brokenGraphsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> container(
                part(0, Collections.emptyList(), Engine.class), part(0, Collections.emptyList(), Engine.class)));

        a_2<Part> engine = part(0, Collections.singletonList(required(Wheel.class)), Engine.class);
        a_2<Part> wheel = part(0, Collections.singletonList(required(Engine.class)), Wheel.class);
        h cycle = assertThrows(h.class, () -> container(engine, wheel, part(0, Collections.emptyList(), Seat.class)));
        assertEquals(new HashSet<>(Arrays.asList(engine, wheel)), new HashSet<>(cycle.a()));
        assertTrue(cycle.getMessage(), cycle.getMessage().contains(Engine.class.getName()));

        j missing = assertThrows(j.class, () -> container(part(0, Collections.singletonList(required(Motor.class)), Engine.class)));
        assertTrue(missing.getMessage(), missing.getMessage().contains(Motor.class.getName()));

        q optional = container(part(0, Collections.singletonList(new g(Motor.class, 0, 0)), Engine.class));
        assertNull(optional.b(Motor.class));
        assertNotNull(optional.b(Engine.class));
    }
}
