package app.di;

import androidx.lifecycle.SavedStateHandle;
import app.viewmodel.ViewModelFactory;
import provider.Injector;

/**
 * Holds one ViewModelSwitchingProvider per index from 0 to 16. Each gets both parent components
 * and this factory, so it can reach anything they hold.
 */
public final class ViewModelFactoryImpl implements ViewModelFactory, Injector {
    public final SavedStateHandle savedStateHandle;
    public final ViewModelSwitchingProvider viewModelProviderB;

    public final ViewModelSwitchingProvider viewModelProviderC;
    public final ViewModelSwitchingProvider viewModelProviderD;
    public final ViewModelSwitchingProvider viewModelProviderE;
    public final ViewModelSwitchingProvider viewModelProviderF;
    public final ViewModelSwitchingProvider viewModelProviderG;
    public final ViewModelSwitchingProvider viewModelProviderH;
    public final ViewModelSwitchingProvider viewModelProviderI;
    public final ViewModelSwitchingProvider viewModelProviderJ;
    public final ViewModelSwitchingProvider viewModelProviderK;
    public final ViewModelSwitchingProvider viewModelProviderL;
    public final ViewModelSwitchingProvider viewModelProviderM;
    public final ViewModelSwitchingProvider viewModelProviderN;
    public final ViewModelSwitchingProvider viewModelProviderO;
    public final ViewModelSwitchingProvider viewModelProviderP;
    public final ViewModelSwitchingProvider viewModelProviderQ;
    public final ViewModelSwitchingProvider viewModelProviderR;

    /**
     * Builds all seventeen providers up front. None of them is asked for a value here.
     */
    public ViewModelFactoryImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle) {

        // Assigned before this is handed to any provider, so a provider reading savedStateHandle
        // through this factory always finds it set.
        this.savedStateHandle = savedStateHandle;

        // Indices run in field order without gaps: B is 0 and R is 16. A new provider would take
        // 17. The final argument is 2 for every one of them.
        this.viewModelProviderB = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 0, 2);
        this.viewModelProviderC = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 1, 2);
        this.viewModelProviderD = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 2, 2);
        this.viewModelProviderE = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 3, 2);
        this.viewModelProviderF = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 4, 2);
        this.viewModelProviderG = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 5, 2);
        this.viewModelProviderH = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 6, 2);
        this.viewModelProviderI = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 7, 2);
        this.viewModelProviderJ = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 8, 2);
        this.viewModelProviderK = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 9, 2);
        this.viewModelProviderL = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 10, 2);
        this.viewModelProviderM = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 11, 2);
        this.viewModelProviderN = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 12, 2);
        this.viewModelProviderO = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 13, 2);
        this.viewModelProviderP = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 14, 2);
        this.viewModelProviderQ = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 15, 2);
        this.viewModelProviderR = new ViewModelSwitchingProvider(singletonComponent, activityRetainedComponent, this, 16, 2);
    }

}
