/*
 * Models a configuration with nothing set: INSTANCE is a shared value, and every instance compares
 * and hashes the same way.
 */
package app.service;

import objects.Equality;

import java.util.Arrays;

/**
 * Default configuration, with all of its values unset.
 */
public final class DefaultConfig {

  public static final DefaultConfig INSTANCE = new DefaultConfig();

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DefaultConfig)) {
      return false;
    }
    // Holds no fields, so this compares null with null five times; the result never depends on
    // either object.
    return Equality.equal(null, null)
        && Equality.equal(null, null)
        && Equality.equal(null, null)
        && Equality.equal(null, null)
        && Equality.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // The same nine fixed values on every call, so every instance has the same hash code.
    Object[] values = new Object[9];
    Boolean unset = Boolean.FALSE;
    values[0] = unset;
    values[1] = unset;
    values[2] = null;
    values[3] = unset;
    values[4] = unset;
    values[5] = null;
    values[6] = null;
    values[7] = null;
    values[8] = null;
    return Arrays.hashCode(values);
  }
}
