package com.zendemex.photoassistant.di;

import com.zendemex.photoassistant.ui.album.EditorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that contributes an injector subcomponent for {@link EditorActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_ProvideAlbumActivity.EditorActivitySubcomponent.class)
public abstract class ActivityModule_ProvideAlbumActivity {

  /**
   * Never instantiated; Dagger reads only the annotations.
   */
  private ActivityModule_ProvideAlbumActivity() {}

  /**
   * Subcomponent whose factory the injector map returns when an EditorActivity asks to be
   * injected.
   */
  @Subcomponent
  public interface EditorActivitySubcomponent extends AndroidInjector<EditorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditorActivity> {}
  }

  // Binds the subcomponent factory into the injector map, keyed by the activity class.
  @Binds
  @IntoMap
  @ClassKey(EditorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditorActivitySubcomponent.Factory factory);
}
