package base;

import android.content.Intent;

/**
 * Base of FeedMessageService: a named intent service (see BaseService) whose subclass handles each
 * start intent in onHandleIntent, the IntentService name.
 */
public abstract class NamedIntentService extends BaseService {
    public NamedIntentService(String name) {
        super(name);
    }

    public abstract void onHandleIntent(Intent intent);

    @Override
    public void handleIntent(Intent intent) {
        onHandleIntent(intent);
    }
}
