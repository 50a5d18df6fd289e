// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper;

/** A step that decides itself when the stepper moves on, by calling the callback it is given. */
public interface BlockingStep extends Step {
    void onNextClicked(StepperLayout.OnNextClickedCallback callback);

    void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback);

    void onBackClicked(StepperLayout.OnBackClickedCallback callback);
}
