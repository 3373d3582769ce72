package com.google.firebase.c;

/**
 * Gives a value on request; the container hands one out for each interface it knows.
 */
public interface a_2<T> {
  T a();
}
