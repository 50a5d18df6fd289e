package permissions

/**
 * All [permissions] were granted successfully at runtime.
 */
object Granted : FinalResult()
