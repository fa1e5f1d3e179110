/*
 * Kotlin Function0 whose invoke builds the JobInfo for SentinelJobService, with job id 1,
 * persisted across reboots. INSTANCE is the shared instance.
 */
package app.scheduler;

import android.app.job.JobInfo;
import android.content.ComponentName;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import io.leao.nap.service.main.sentinel.SentinelJobService;

public final class SentinelJobInfoFactory extends Lambda implements Function0 {
    public static final SentinelJobInfoFactory INSTANCE = new SentinelJobInfoFactory(0);

    @Override
    public final Object invoke() {
        // setPersisted(true) requires the RECEIVE_BOOT_COMPLETED permission when the job is
        // scheduled. 315360000000 ms is 3650 days.
        ComponentName componentName = new ComponentName("io.leao.nap", SentinelJobService.class.getName());
        // Minimum latency of ten years
        return new JobInfo.Builder(1, componentName).setMinimumLatency(315360000000L).setPersisted(true).build();
    }

    /**
     * The arity passed to Lambda is 0, which matches Function0.
     */
    public SentinelJobInfoFactory(int i5) {
        super(i5);
    }
}
