/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The field accessors that Realm's annotation processor generates for ColorTheme. */
public interface app_episodes_ColorThemeRealmProxyInterface {
    int g();

    int k();

    int s();
}
