/*
 * Dagger factory for WebViewModel that mirrors the editor's factory. Each get calls
 * repositoryProvider.get() once, so scoping comes from the provider passed in and not from this
 * class.
 */
package com.zendemex.photoassistant.ui.web;

import com.zendemex.photoassistant.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() builds a new WebViewModel on the provided repository.
 */
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<Repository> repositoryProvider;

  public WebViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebViewModel get() {
    return new WebViewModel(repositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new WebViewModel_Factory(repositoryProvider);
  }
}
