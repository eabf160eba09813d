package com.zendemex.photoassistant.base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Every screen is injected by Dagger in onCreate, before its own onCreate body runs.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
