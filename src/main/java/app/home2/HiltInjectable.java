package app.home2;

/**
 * The injectors of the home fragments' Hilt bases: the fragment component implements them all
 * through this one.
 */
public interface HiltInjectable extends DependentComponent, InjectableComponent, InjectableListComponent,
        InjectableRealmListComponent, FeatureListComponent, ScheduleFragmentComponent, GeneratedComponent,
        InjectableParcelableComponent, RegularComponent, BaseComponent, RegularFeatureComponent {
}
