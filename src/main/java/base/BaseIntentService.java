package base;

/** Base of NapplicationIgnoreMessageService: a named intent service (see BaseService). */
public abstract class BaseIntentService extends BaseService {
    public BaseIntentService(String name) {
        super(name);
    }
}
