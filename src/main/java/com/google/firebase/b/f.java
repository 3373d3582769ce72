package com.google.firebase.b;

import java.util.List;

/**
 * A registrar: lists the components it contributes to q.
 */
public interface f {
  List<a_2<?>> a();
}
