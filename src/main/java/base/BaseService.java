package base;

import service.IntentWorkerService;

/**
 * Base of the main-process message services (NapMessageService, NapSchedulerForegroundMessageService):
 * start intents are handled one at a time on a worker thread by the subclass's handleIntent, as
 * IntentWorkerService does. The name is the one each subclass passes (its class name).
 */
public abstract class BaseService extends IntentWorkerService {
    public final String name;

    public BaseService(String name) {
        this.name = name;
    }
}
