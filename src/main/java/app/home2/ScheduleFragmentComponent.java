package app.home2;

/**
 * The injector of one fragment: the fragment component implements it (through HiltInjectable),
 * and its Hilt base casts the component to it before filling the fields.
 */
public interface ScheduleFragmentComponent {
}
