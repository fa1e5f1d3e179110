package io.realm;

/** A callback that takes a count; ViewDelegate implements it by storing the count. */
public interface X_2 {
    void e(int count);
}
