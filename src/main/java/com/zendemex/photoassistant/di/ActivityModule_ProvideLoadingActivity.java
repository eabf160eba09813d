/*
 * Registers an injector for LoadingActivity. The declared subcomponent's factory builds an
 * AndroidInjector for one activity instance, and the binding below places that factory in the
 * class-keyed map the application component consults.
 */
package com.zendemex.photoassistant.di;

import com.zendemex.photoassistant.ui.loading.LoadingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ProvideLoadingActivity.LoadingActivitySubcomponent.class)
public abstract class ActivityModule_ProvideLoadingActivity {

    /**
     * The private constructor keeps this abstract module from being instantiated, since it only
     * carries declarations.
     */
    private ActivityModule_ProvideLoadingActivity() {}

    @Subcomponent
    public interface LoadingActivitySubcomponent extends AndroidInjector<LoadingActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoadingActivity> {}
    }

    // Binds the subcomponent factory into the injector map, keyed by the activity class.
    @Binds
    @IntoMap
    @ClassKey(LoadingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoadingActivitySubcomponent.Factory factory);
}
