package schedule.contract;

/**
 * NapSchedulerForegroundMessageService's schedule edits: those of NapMessageService
 * (ScheduleEventHandler) and an application group's state change (ScheduleFilter).
 */
public interface ScheduleEditor extends ScheduleEventHandler, ScheduleFilter {
}
