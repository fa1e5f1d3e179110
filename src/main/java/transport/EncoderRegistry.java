/*
 * Builds one shared ConstraintHelper when the class loads, to serve as an encoder registry. It
 * maps seven classes to their n1 encoder instances, leaves the second map empty and uses w2.f_2.a
 * as the fallback. Both maps are copied before being handed over, so later changes to the local
 * maps cannot reach the helper.
 */
package transport;

import app.component.ConstraintHelper;

import java.util.HashMap;

public abstract class EncoderRegistry {

    public static final ConstraintHelper encoders;

    static {
        HashMap configs = new HashMap();
        HashMap classConfigs = new HashMap();
        v2.a_2 fallbackEncoder = w2.f_2.a;

        configs.put(
            EncoderRegistry.class,
            n1.e.a
        );

        // Each remove keeps a class out of the second map once it has an entry in the first. Here
        // the second map starts empty and stays empty.
        classConfigs.remove(EncoderRegistry.class);
        configs.put(
            q1.a_2.class,
            n1.a_2.a
        );

        classConfigs.remove(q1.a_2.class);
        configs.put(q1.g_2.class, n1.g_2.a);
        classConfigs.remove(q1.g_2.class);
        configs.put(q1.e.class, n1.d_2.a);
        classConfigs.remove(q1.e.class);
        configs.put(q1.d_2.class, n1.c_2.a);
        classConfigs.remove(q1.d_2.class);
        configs.put(q1.b.class, n1.b.a);
        classConfigs.remove(q1.b.class);

        configs.put(
            q1.f_2.class,
            n1.f_2.a
        );

        classConfigs.remove(q1.f_2.class);
        // The first map goes to items, which encode reads as its class-to-encoder lookup.
        encoders = new ConstraintHelper(
            new HashMap(configs),
            new HashMap(classConfigs),
            fallbackEncoder
        );
    }
}
