// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper;

/** Returned by a step whose input does not pass; the stepper then stays on that step. */
public class VerificationError {
    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
