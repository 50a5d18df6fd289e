// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper;

/** One page of a StepperLayout. */
public interface Step {
    /** @return null when the step may be left, else the error that keeps the stepper on it. */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
