/*
 * Supplies ThreeTen's time-zone rules when the library first needs them. initializeProviders reads
 * the TZDB.dat bundled on the classpath and registers it as the rules provider.
 */
package init;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers the time-zone rules that ship with ThreeTen (TZDB.dat) for the application.
 */
public final class StartupInitializer extends ZoneRulesInitializer {
    public final Context context;

    public StartupInitializer(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        // getResourceAsStream returns null instead of throwing when the resource is absent, hence
        // the check. try-with-resources closes the stream once the provider has been built from
        // it.
        try (InputStream in = StartupInitializer.class.getResourceAsStream("/org/threeten/bp/TZDB.dat")) {
            if (in == null) {
                throw new IllegalStateException("TZDB.dat missing");
            }
            ZoneRulesProvider.registerProvider(new TzdbZoneRulesProvider(in));
        } catch (IOException e) {
            // The overridden method declares no checked exceptions, so the IOException is wrapped
            // in an unchecked one.
            throw new IllegalStateException("TZDB.dat could not be read", e);
        }
    }
}
