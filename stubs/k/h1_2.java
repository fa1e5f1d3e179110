// Stand-in for AppCompat's SuggestionsAdapter (package-private there), the cursor adapter whose
// content changes haptic.SettingsObserver kind 1 watches; its cursor state is Q.b's.
package k;

public class h1_2 extends Q.b {
}
