/*
 * Supplies one Repository per component, built on the App instance that was given to the builder.
 */
package com.zendemex.photoassistant.di

import com.zendemex.photoassistant.App
import com.zendemex.photoassistant.repository.Repository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideRepo(app: App): Repository = Repository(app)
}
