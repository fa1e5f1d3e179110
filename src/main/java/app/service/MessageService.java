package app.service;

import service.IntentWorkerService;

/**
 * Base of the main-process message services (FeedMessageService, NapMessageService,
 * NapSchedulerForegroundMessageService, ...; FeedSyncTransaction holds either as this type): start
 * intents are handled one at a time on a worker thread by the subclass's handleIntent, as
 * IntentWorkerService does. The name is the one each subclass passes (its class name).
 */
public abstract class MessageService extends IntentWorkerService {
    public final String name;

    public MessageService(String name) {
        this.name = name;
    }
}
