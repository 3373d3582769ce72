package com.google.firebase.b;

/**
 * A container of components: gives the provider registered for an interface, or null.
 */
public interface b_2 {
  <T> com.google.firebase.c.a_2<T> a(Class<T> anInterface);
}
