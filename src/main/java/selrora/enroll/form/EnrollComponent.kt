package selrora.enroll.form

/**
 * Injects the enrolment screen and its three steps; all of them share the one presenter of the
 * component object they are bound through.
 */
interface EnrollComponent {
    fun bindEnrollCallback(enrollCallback: EnrollFragment)

    fun bindEnrollNavigator(enrollNavigator: CompletedStepFragment)

    fun bindEnrollListener(enrollListener: AccountStatusStepFragment)

    fun bindEnrollRouter(enrollRouter: GarlaZoFragment)
}
