// Stand-in for kotlin.random.AbstractPlatformRandom as the shrunk build names it: the platform
// random that k6.a_2 (PlatformThreadLocalRandom) extends, with its members under the shrunk names
// that k6.a_2 overrides: d = nextInt(until), e = the java.util.Random it draws from.
package j6;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public abstract class a_2 extends AbstractPlatformRandom {
    public abstract int d(int until);

    public abstract Random e();

    @Override
    public Random getImpl() {
        return e();
    }

    @Override
    public int nextInt(int until) {
        return d(until);
    }
}
