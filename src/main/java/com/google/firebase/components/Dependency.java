/*
 * A value describing one edge a component declares. ComponentRuntime reads isDirectInjection to
 * add sort edges and isRequired for the missing-provider check, and RestrictedComponentContainer
 * reads getInterface for its allow-list. equals and hashCode cover all three fields, so duplicate
 * declarations collapse inside a Set.
 */
package com.google.firebase.components;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class Dependency {
  private Class<?> anInterface;
  /**
   * Any int is accepted. Example: type 2 with injection 1 gives an optional, non-direct
   * dependency, which adds no sort edge and may have no provider.
   */
  private int type;
  private int injection;

  /**
   * type is 1 for a required dependency, injection is 0 for a direct one.
   */
  public Dependency(Class<?> anInterface, int type, int injection) {
    this.anInterface = anInterface;
    this.type = type;
    this.injection = injection;
  }

  public final Class<?> getInterface() {
    return this.anInterface;
  }

  /**
   * Only a type of 1 counts as required; any other value means optional.
   */
  public final boolean isRequired() {
    return this.type == 1;
  }

  /**
   * Only an injection of 0 counts as direct, and only direct dependencies become ordering edges in
   * ComponentRuntime.
   */
  public final boolean isDirectInjection() {
    return this.injection == 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Dependency) {
      Dependency other = (Dependency) o;
      // Classes are compared by identity, which matches Class.equals.
      return this.anInterface == other.anInterface
          && this.type == other.type
          && this.injection == other.injection;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the same three fields that equals compares, so equal dependencies hash alike.
    return ((((this.anInterface.hashCode() ^ 1000003) * 1000003) ^ this.type) * 1000003)
        ^ this.injection;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Dependency{");
    sb.append("interface=").append(this.anInterface);
    sb.append(", required=").append(this.type == 1);
    sb.append(", direct=").append(this.injection == 0);
    sb.append("}");
    return sb.toString();
  }
}
