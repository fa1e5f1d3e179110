// Stand-in for datatransport's Uploader (runtime.scheduling.jobscheduling), whose client health
// metrics store is private: app.data.ActionWrapper (kind 11) runs resetClientMetrics on that store.
package app.factory;

public final class UploadJob {
    public final Object store;

    public UploadJob(Object store) {
        this.store = store;
    }
}
