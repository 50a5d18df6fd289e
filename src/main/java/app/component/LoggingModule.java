/*
 * Holds no state or behavior, since the class body is empty.
 */
package app.component;

public final class LoggingModule {}
