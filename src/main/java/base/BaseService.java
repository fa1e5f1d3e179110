package base;

import app.service.MessageService;

/** Base of NapMessageService and NapSchedulerForegroundMessageService (see MessageService). */
public abstract class BaseService extends MessageService {
    public BaseService(String name) {
        super(name);
    }
}
