/*
 * Common ViewModel supertype with no members of its own, extended by WebViewModel.
 */
package com.zendemex.photoassistant.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
