/*
 * Dagger factory for EditorViewModel. It asks its repository provider again on every get, so when
 * that provider is the singleton binding, all the editor view models share one Repository. The
 * static create only wraps the constructor.
 */
package com.zendemex.photoassistant.ui.album;

import com.zendemex.photoassistant.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() builds a new EditorViewModel on the provided repository.
 */
public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  private final Provider<Repository> repositoryProvider;

  public EditorViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditorViewModel get() {
    return new EditorViewModel(repositoryProvider.get());
  }

  public static EditorViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new EditorViewModel_Factory(repositoryProvider);
  }
}
