/*
 * An empty final class with no fields, constructors or methods declared.
 */
package app.di.network;

public final class ModuleMarker {}
