/*
 * Dagger component for the whole app. It injects App, keeps one Repository for its lifetime, and
 * takes activity injectors from the support injection module and the four ActivityModule_Provide
 * modules.
 */
package com.zendemex.photoassistant.di

import com.zendemex.photoassistant.App

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        RepositoryModule::class,
        ActivityModule_ProvideWelcomeActivity::class,
        ActivityModule_ProvideLoadingActivity::class,
        ActivityModule_ProvideAlbumActivity::class,
        ActivityModule_ProvideWebActivity::class
    ]
)
interface ApplicationComponent : AndroidInjector<App> {

    /**
     * The builder is seeded with the App instance, which RepositoryModule needs in order to build
     * the Repository.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<App>() {
        abstract override fun seedInstance(app: App)

        abstract override fun build(): ApplicationComponent
    }
}
