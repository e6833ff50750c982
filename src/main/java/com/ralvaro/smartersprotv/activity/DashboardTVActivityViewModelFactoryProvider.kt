/*
 * Wraps the activity's default view-model factory as a function.
 */
package com.ralvaro.smartersprotv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The default [ViewModel][androidx.lifecycle.ViewModel] provider factory.
 */
class DashboardTVActivityViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read on each call, not when this provider is built, so it reflects the
        // activity at that moment.
        return activity.defaultViewModelProviderFactory
    }
}
