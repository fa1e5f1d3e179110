// Stand-in for androidx.profileinstaller's DexProfileData (package-private there): one dex file's
// entry of a profile, which app.asset.AssetLoader keeps in an array. None of its members is called.
package app.asset;

public final class Segment {
}
