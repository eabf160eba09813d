package com.zendemex.photoassistant.ui.web;

import com.zendemex.photoassistant.di.ViewModelFactory;

/**
 * Sets WebActivity's injected field; the android injector is set by
 * DaggerAppCompatActivity_MembersInjector.
 */
public final class WebActivity_MembersInjector {
  private WebActivity_MembersInjector() {}

  public static void injectViewModelFactory(WebActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field must not be private for this direct assignment. It is set during injection, before
    // the activity's own onCreate body runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
