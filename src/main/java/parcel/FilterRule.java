/*
 * A parcelable rule that pairs optional filter settings with two long values, each -1 when unused,
 * and tests a notification against them. matches rejects a notification when a set value equals
 * the matching number yielded by the notification's Lazy field. It then requires the settings to
 * accept both the package name and the installed check, holding the settings' lock during that
 * test. FilterRuleCreator reads the three fields back in the order writeToParcel writes them.
 */
package parcel;

import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Lazy;
import app.component.NotificationInfo;
import app.settings.FilterSettings;
import kotlin.jvm.internal.Intrinsics;

public final class FilterRule implements Parcelable {

    public final FilterSettings filter;
    public final long minValue;
    public final long maxValue;
    public static final FilterRuleCreator CREATOR = new FilterRuleCreator();

    public FilterRule(FilterSettings filterSettings, long j, long j2) {
        this.filter = filterSettings;
        this.minValue = j;
        this.maxValue = j2;
    }

    public final boolean matches(PackageManager packageManager, NotificationInfo notificationInfo) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        // For example, minValue 5 rejects a notification whose largeIcon value is 5, and -1 skips
        // this check.
        if (this.minValue != -1 && this.minValue == ((Number) ((Lazy) notificationInfo.largeIcon).getValue()).longValue()) {
            return false;
        }
        if (this.maxValue != -1 && this.maxValue == ((Number) ((Lazy) notificationInfo.actions).getValue()).longValue()) {
            return false;
        }
        FilterSettings filterSettings = this.filter;
        if (filterSettings != null) {
            synchronized (filterSettings) {
                if (this.filter.matchesLabel((String) notificationInfo.packageName) && this.filter.matchesInstalled(packageManager, notificationInfo)) {
                    return true;
                }
                return false;
            }
        }
        // With no filter settings, the rule matches nothing.
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(filter, i);
        parcel.writeLong(minValue);
        parcel.writeLong(maxValue);
    }
}
