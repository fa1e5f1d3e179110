package base;

/** Base of FeedMessageService: a named intent service (see BaseService). */
public abstract class NamedIntentService extends BaseService {
    public NamedIntentService(String name) {
        super(name);
    }
}
