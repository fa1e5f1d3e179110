// Stand-in for the AndroidX NotificationCompat styles whose fields SnoozeScheduler sets directly
// (mSummaryText, mSummaryTextSet, BigTextStyle's text and InboxStyle's lines are package-private):
// kind 0 is a big-text style (content is a CharSequence), kind 1 an inbox style (content is a list
// of lines); toCompatStyle hands them to the real style classes.
package notificationcompat;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class NotificationStyle {
    public final int kind;
    public Object content;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }

    public NotificationCompat.Style toCompatStyle() {
        if (this.kind == 1) {
            NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
            if (this.content != null) {
                for (Object line : (List) this.content) {
                    inbox.addLine((CharSequence) line);
                }
            }
            if (this.summaryTextSet) {
                inbox.setSummaryText(this.summaryText);
            }
            return inbox;
        }
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText((CharSequence) this.content);
        if (this.summaryTextSet) {
            bigText.setSummaryText(this.summaryText);
        }
        return bigText;
    }
}
