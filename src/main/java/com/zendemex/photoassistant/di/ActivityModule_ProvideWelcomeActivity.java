/*
 * Registers an injector for WelcomeActivity. The declared subcomponent's factory builds an
 * AndroidInjector for one activity instance, and the binding below keys that factory by
 * WelcomeActivity.class in the application component's injector map.
 */
package com.zendemex.photoassistant.di;

import com.zendemex.photoassistant.ui.welcome.WelcomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ProvideWelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class ActivityModule_ProvideWelcomeActivity {

    private ActivityModule_ProvideWelcomeActivity() {}

    @Subcomponent
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
        /**
         * The factory is looked up by class when WelcomeActivity is injected, and it yields a new
         * subcomponent for that activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
    }

    // Binds the subcomponent factory into the injector map, keyed by the activity class.
    @Binds
    @IntoMap
    @ClassKey(WelcomeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Factory factory);
}
