package app.random;

import kotlin.random.Random;

/**
 * The app's shared source of random numbers.
 */
public final class RandomSourceHolder {

    public static Random getInstance() {
        return Random.Default;
    }
}
