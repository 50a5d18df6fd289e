package app.ui

/**
 * Handles an action in the context of the given fragment.
 */
interface ActionHandler {
  /**
   * Implementations run against the fragment passed in on each call.
   */
  fun handle(fragment: BaseAppBarFragment)
}
