package permissions

/**
 * All [permissions] were already granted prior to this call.
 */
object AlreadyGranted : FinalResult()
