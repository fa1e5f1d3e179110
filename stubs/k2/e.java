// Stand-in for the object factory that app.api.call.TaggedHolder (kind 24, the safe key generator)
// hands to Glide's FactoryPools: kind 8 makes a SHA-256 digest container (P0.g_2).
package k2;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import P0.g_2;

public final class e implements FactoryPools.Factory<g_2> {
    public final int kind;

    public e(int kind) {
        this.kind = kind;
    }

    @Override
    public g_2 create() {
        try {
            return new g_2(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException(exception);
        }
    }
}
