// Stand-in for LiveData's post-value internals under R8's names, which app.component.ComponentHelper
// (WorkManager's OperationImpl, kind 8) inlines: a = mDataLock, f = mPendingData, k = NOT_SET,
// j = mPostValueRunnable. Those are package-private or private in lifecycle-livedata-core, so this
// MutableLiveData keeps its own: j, posted to the main thread, hands the pending value to setValue.
package androidx.lifecycle;

public class F<T> extends MutableLiveData<T> {
    public static final Object k = new Object();

    public final Object a = new Object();

    public volatile Object f = k;

    public final Runnable j = new Runnable() {
        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            Object value;
            synchronized (a) {
                value = f;
                f = k;
            }
            setValue((T) value);
        }
    };
}
