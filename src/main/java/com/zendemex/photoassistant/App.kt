/*
 * Serves as the Application and gives dagger.android its injector: the generated component, built
 * with this App as its seed instance.
 */
package com.zendemex.photoassistant

import com.zendemex.photoassistant.di.DaggerApplicationComponent

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class App : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerApplicationComponent.builder().create(this)
}
