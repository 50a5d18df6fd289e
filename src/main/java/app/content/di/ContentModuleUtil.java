/*
 * Declares an empty final class with no fields or methods.
 */
package app.content.di;

public final class ContentModuleUtil {}
