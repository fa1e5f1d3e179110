// Stand-in for Glide's PoolableDigestContainer (private in com.bumptech.glide.load.engine.cache
// SafeKeyGenerator): a pooled SHA-256 digest (d) that app.api.call.TaggedHolder.computeSafeKey
// borrows from the pool and hands back.
package P0;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class g_2 implements FactoryPools.Poolable {
    public final MessageDigest d;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public g_2(MessageDigest digest) {
        this.d = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
