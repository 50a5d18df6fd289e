package scope.lookup

/**
 * [LookupTracker] - records information about the lookups that were made.
 *
 * - What scope was used to resolve the lookup.
 * - Track what names/identifiers were looked up.
 * - Track file path and the position where the lookup could be found.
 */
public interface LookupTracker {
    public val isEnabled: Boolean

    /**
     * Records one lookup of name in the scope scopeFqName, made at the given file position.
     */
    public fun recordLookup(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String,
    )

    /**
     * No-op tracker whose isEnabled is always false and whose recordLookup records nothing.
     */
    public object DisabledLookupTracker : LookupTracker {
        override val isEnabled: Boolean
            get() = false

        override fun recordLookup(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String,
        ) {
        }
    }
}
