package app.di

import android.content.Context

/**
 * Holds the application context.
 */
class ApplicationContextHolder(val applicationContext: Context)
