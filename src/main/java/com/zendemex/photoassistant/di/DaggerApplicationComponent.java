/*
 * Wires the application's object graph. The builder takes the App instance, build creates the
 * component, and initialize sets up providers in dependency order, with the Repository provider
 * memoised so one Repository is shared. inject(App) gives the app a dispatching injector whose map
 * ties four activity classes to providers of their subcomponent factories. When an activity is
 * injected, its factory creates a subcomponent that sets the activity's own dispatching injector.
 * For EditorActivity and WebActivity, it also sets a ViewModelFactory backed by the shared
 * Repository provider. build throws unless an App was supplied first.
 */
package com.zendemex.photoassistant.di;

import androidx.lifecycle.ViewModel;

import com.zendemex.photoassistant.App;
import com.zendemex.photoassistant.di.ActivityModule_ProvideAlbumActivity.EditorActivitySubcomponent;
import com.zendemex.photoassistant.di.ActivityModule_ProvideLoadingActivity.LoadingActivitySubcomponent;
import com.zendemex.photoassistant.di.ActivityModule_ProvideWebActivity.WebActivitySubcomponent;
import com.zendemex.photoassistant.di.ActivityModule_ProvideWelcomeActivity.WelcomeActivitySubcomponent;
import com.zendemex.photoassistant.repository.Repository;
import com.zendemex.photoassistant.ui.album.EditorActivity;
import com.zendemex.photoassistant.ui.album.EditorActivity_MembersInjector;
import com.zendemex.photoassistant.ui.album.EditorViewModel;
import com.zendemex.photoassistant.ui.album.EditorViewModel_Factory;
import com.zendemex.photoassistant.ui.loading.LoadingActivity;
import com.zendemex.photoassistant.ui.web.WebActivity;
import com.zendemex.photoassistant.ui.web.WebActivity_MembersInjector;
import com.zendemex.photoassistant.ui.web.WebViewModel;
import com.zendemex.photoassistant.ui.web.WebViewModel_Factory;
import com.zendemex.photoassistant.ui.welcome.WelcomeActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Returns the same App passed to the builder and feeds it to the Repository factory.
   */
  private Provider<App> seedInstanceProvider;

  /**
   * Wrapped in DoubleCheck, so the Repository is created on the first get and that one instance is
   * reused by all view model providers built from it.
   */
  private Provider<Repository> provideRepoProvider;

  /**
   * Each of the four factory providers returns a new factory on every get. They are held as
   * providers so the injector map can be built without creating factories up front.
   */
  private Provider<EditorActivitySubcomponent.Factory>
      editorActivitySubcomponentFactoryProvider;

  private Provider<WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  private Provider<LoadingActivitySubcomponent.Factory>
      loadingActivitySubcomponentFactoryProvider;

  private Provider<WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  private DaggerApplicationComponent(RepositoryModule repositoryModuleParam, App seedInstanceParam) {
    initialize(repositoryModuleParam, seedInstanceParam);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilt on every call, so each dispatching injector gets a fresh map of four entries. Adding
   * an activity means adding a provider field here and raising the size of 4 passed to
   * newMapBuilder.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(4)
        .put(EditorActivity.class, (Provider) editorActivitySubcomponentFactoryProvider)
        .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
        .put(LoadingActivity.class, (Provider) loadingActivitySubcomponentFactoryProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * The second, string-keyed map is empty, so injector factories are found only by class through
   * the first map.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RepositoryModule repositoryModuleParam, final App seedInstanceParam) {
    this.editorActivitySubcomponentFactoryProvider = new Provider<EditorActivitySubcomponent.Factory>() {
      @Override
      public EditorActivitySubcomponent.Factory get() {
        return new EditorActivitySubcomponentFactory();
      }};
    this.webActivitySubcomponentFactoryProvider = new Provider<WebActivitySubcomponent.Factory>() {
      @Override
      public WebActivitySubcomponent.Factory get() {
        return new WebActivitySubcomponentFactory();
      }};
    this.loadingActivitySubcomponentFactoryProvider = new Provider<LoadingActivitySubcomponent.Factory>() {
      @Override
      public LoadingActivitySubcomponent.Factory get() {
        return new LoadingActivitySubcomponentFactory();
      }};
    this.welcomeActivitySubcomponentFactoryProvider = new Provider<WelcomeActivitySubcomponent.Factory>() {
      @Override
      public WelcomeActivitySubcomponent.Factory get() {
        return new WelcomeActivitySubcomponentFactory();
      }};
    // Assigned before the Repository provider because RepositoryModule_ProvideRepoFactory.create
    // captures this provider object; reversing the order would pass null.
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    this.provideRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideRepoFactory.create(repositoryModuleParam, seedInstanceProvider));
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Installs into App a dispatching injector built over the activity map.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Each of the four factories rejects a null activity through Preconditions.checkNotNull and
   * returns a new subcomponent per activity instance. They differ only in type.
   */
  private final class EditorActivitySubcomponentFactory implements EditorActivitySubcomponent.Factory {
    @Override
    public EditorActivitySubcomponent create(EditorActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditorActivitySubcomponentImpl(activity);
    }
  }

  private final class WebActivitySubcomponentFactory implements WebActivitySubcomponent.Factory {
    @Override
    public WebActivitySubcomponent create(WebActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebActivitySubcomponentImpl(activity);
    }
  }

  private final class LoadingActivitySubcomponentFactory implements LoadingActivitySubcomponent.Factory {
    @Override
    public LoadingActivitySubcomponent create(LoadingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoadingActivitySubcomponentImpl(activity);
    }
  }

  private final class WelcomeActivitySubcomponentFactory implements WelcomeActivitySubcomponent.Factory {
    @Override
    public WelcomeActivitySubcomponent create(WelcomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WelcomeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Gives EditorActivity two view model providers, both built on the component-wide Repository
   * provider, so its view models share the single Repository.
   */
  private final class EditorActivitySubcomponentImpl implements EditorActivitySubcomponent {
    private Provider<WebViewModel> webViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private EditorActivitySubcomponentImpl(EditorActivity activity) {
      initialize(activity);
    }

    /**
     * The map handed to ViewModelFactory holds two entries, WebViewModel and EditorViewModel,
     * keyed by class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(WebViewModel.class, (Provider) webViewModelProvider)
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .build();
    }

    /**
     * A new map and ViewModelFactory are built per call, and injectEditorActivity calls this once
     * per injection.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditorActivity activity) {
      this.webViewModelProvider = WebViewModel_Factory.create(provideRepoProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideRepoProvider);
    }

    @Override
    public void inject(EditorActivity activity) {
      injectEditorActivity(activity);
    }

    /**
     * Sets the activity's dispatching injector first, then its ViewModelFactory. Both are fresh
     * objects per injection, while the Repository behind them is shared.
     */
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      EditorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as the editor subcomponent: the web activity also receives a factory mapping both
   * view model classes, not just WebViewModel.
   */
  private final class WebActivitySubcomponentImpl implements WebActivitySubcomponent {
    private Provider<WebViewModel> webViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private WebActivitySubcomponentImpl(WebActivity activity) {
      initialize(activity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(WebViewModel.class, (Provider) webViewModelProvider)
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .build();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebActivity activity) {
      this.webViewModelProvider = WebViewModel_Factory.create(provideRepoProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideRepoProvider);
    }

    @Override
    public void inject(WebActivity activity) {
      injectWebActivity(activity);
    }

    private WebActivity injectWebActivity(WebActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      WebActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * The Loading and Welcome subcomponents hold no fields and inject only the dispatching injector,
   * with no view model factory.
   */
  private final class LoadingActivitySubcomponentImpl implements LoadingActivitySubcomponent {
    private LoadingActivitySubcomponentImpl(LoadingActivity activity) {
    }

    @Override
    public void inject(LoadingActivity activity) {
      injectLoadingActivity(activity);
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class WelcomeActivitySubcomponentImpl implements WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivity activity) {
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Collects the App before build, and seedInstance rejects null at once.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private App seedInstance;

    @Override
    public void seedInstance(App app) {
      this.seedInstance = Preconditions.checkNotNull(app);
    }

    @Override
    public ApplicationComponent build() {
      // checkBuilderRequirement throws if seedInstance was never called. Each build creates a new
      // RepositoryModule and therefore a separate graph with its own Repository.
      Preconditions.checkBuilderRequirement(seedInstance, App.class);
      return new DaggerApplicationComponent(new RepositoryModule(), seedInstance);
    }
  }
}
