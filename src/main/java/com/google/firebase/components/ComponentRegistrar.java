/*
 * ComponentRuntime concatenates every registrar's list, in registrar iteration order.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * A registrar: lists the components it contributes to ComponentRuntime.
 */
public interface ComponentRegistrar {
  List<Component<?>> getComponents();
}
