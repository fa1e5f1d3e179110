// Stand-in for androidx.profileinstaller's ProfileVersion (package-private there): the profile
// format version bytes that app.asset.AssetLoader (its DeviceProfileWriter) picks by API level.
package app.asset;

public final class FormatVersion {
    public static final byte[] FOR_N = {'0', '0', '1', '\0'};
    public static final byte[] FOR_O = {'0', '0', '5', '\0'};
    public static final byte[] FOR_O_MR1 = {'0', '0', '9', '\0'};
    public static final byte[] FOR_P = {'0', '1', '0', '\0'};
    public static final byte[] FOR_S = {'0', '1', '5', '\0'};

    private FormatVersion() {
    }
}
