/*
 * Supplies a Repository by fetching the App from its provider and passing it to provideRepo on the
 * held module. A null result is rejected with an exception. The static provideRepo makes the same
 * call with the App passed directly.
 */
package com.zendemex.photoassistant.di;

import com.zendemex.photoassistant.App;
import com.zendemex.photoassistant.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepoFactory implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<App> appProvider;

  public RepositoryModule_ProvideRepoFactory(
      RepositoryModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Repository get() {
    // Nothing is cached here, so every get calls provideRepo again. Sharing one instance relies on
    // the DoubleCheck wrapper the component applies.
    return Preconditions.checkNotNullFromProvides(module.provideRepo(appProvider.get()));
  }

  public static RepositoryModule_ProvideRepoFactory create(
      RepositoryModule module, Provider<App> appProvider) {
    return new RepositoryModule_ProvideRepoFactory(module, appProvider);
  }

  public static Repository provideRepo(RepositoryModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepo(app));
  }
}
