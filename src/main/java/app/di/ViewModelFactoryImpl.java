/*
 * Builds the providers for one SavedStateHandle once, in the constructor, and keeps them in
 * fields. Each provider is handed this factory, which is how it reaches savedStateHandle. The
 * second int passed to every provider is 2, and only the first int differs between them.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import app.viewmodel.ViewModelFactory;
import provider.Injector;

/**
 * Holds one SwitchingProvider per index from 0 to 16. Each gets both parent components
 * and this factory, so it can reach anything they hold.
 */
public final class ViewModelFactoryImpl implements ViewModelFactory, Injector {
    /**
     * Assigned before any provider is built, so it is already set when the constructor passes this
     * out. Provider fields assigned later are still null at the moment an earlier provider
     * receives the factory.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Field letters run one ahead of the index: viewModelProviderB gets 0 and viewModelProviderR
     * gets 16.
     */
    public final SwitchingProvider viewModelProviderB;

    public final SwitchingProvider viewModelProviderC;
    public final SwitchingProvider viewModelProviderD;
    public final SwitchingProvider viewModelProviderE;
    public final SwitchingProvider viewModelProviderF;
    public final SwitchingProvider viewModelProviderG;
    public final SwitchingProvider viewModelProviderH;
    public final SwitchingProvider viewModelProviderI;
    public final SwitchingProvider viewModelProviderJ;
    public final SwitchingProvider viewModelProviderK;
    public final SwitchingProvider viewModelProviderL;
    public final SwitchingProvider viewModelProviderM;
    public final SwitchingProvider viewModelProviderN;
    public final SwitchingProvider viewModelProviderO;
    public final SwitchingProvider viewModelProviderP;
    public final SwitchingProvider viewModelProviderQ;
    public final SwitchingProvider viewModelProviderR;

    public ViewModelFactoryImpl(
            SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle) {

        this.savedStateHandle = savedStateHandle;

        // To add one more provider, add a field and a construction line with index 17 and the same
        // trailing 2.
        this.viewModelProviderB = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 0, 2);
        this.viewModelProviderC = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 1, 2);
        this.viewModelProviderD = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 2, 2);
        this.viewModelProviderE = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 3, 2);
        this.viewModelProviderF = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 4, 2);
        this.viewModelProviderG = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 5, 2);
        this.viewModelProviderH = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 6, 2);
        this.viewModelProviderI = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 7, 2);
        this.viewModelProviderJ = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 8, 2);
        this.viewModelProviderK = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 9, 2);
        this.viewModelProviderL = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 10, 2);
        this.viewModelProviderM = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 11, 2);
        this.viewModelProviderN = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 12, 2);
        this.viewModelProviderO = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 13, 2);
        this.viewModelProviderP = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 14, 2);
        this.viewModelProviderQ = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 15, 2);
        // Index 16 is the highest, so seventeen providers exist in total.
        this.viewModelProviderR = new SwitchingProvider(singletonComponent, activityRetainedComponent, this, 16, 2);
    }

}
