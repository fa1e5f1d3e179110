/*
 * Random source backed by the calling thread's ThreadLocalRandom.
 */
package k6;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class a_2 extends j6.a_2 {
    @Override
    public final int d(int i) {
        // Returns a value from 0 inclusive to i exclusive; i must be positive, or nextInt throws.
        return ThreadLocalRandom.current().nextInt(0, i);
    }

    @Override
    public final Random e() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
