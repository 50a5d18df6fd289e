package app.di

/**
 * The main activity's module, handed to the activity component's injector factory.
 */
class ActivityModule
