/*
 * Tells package scopes apart from classifier scopes when a lookup is recorded.
 */
package scope.lookup

public enum class ScopeKind {
    PACKAGE,
    CLASSIFIER,
}
