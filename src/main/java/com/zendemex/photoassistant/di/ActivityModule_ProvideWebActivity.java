/*
 * Makes WebActivity injectable. It declares a subcomponent whose factory creates an injector per
 * activity instance and files that factory in the application's map under WebActivity.class.
 */
package com.zendemex.photoassistant.di;

import com.zendemex.photoassistant.ui.web.WebActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ProvideWebActivity.WebActivitySubcomponent.class)
public abstract class ActivityModule_ProvideWebActivity {

    private ActivityModule_ProvideWebActivity() {}

    @Subcomponent
    public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
        /**
         * The factory takes the activity instance and returns its subcomponent, whose inject
         * method then fills that activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebActivity> {}
    }

    // Binds the subcomponent factory into the injector map, keyed by the activity class.
    @Binds
    @IntoMap
    @ClassKey(WebActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebActivitySubcomponent.Factory factory);
}
