// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper.adapter;

import com.stepstone.stepper.Step;

/** Supplies the steps of a StepperLayout. */
public interface StepAdapter {
    Step createStep(int position);

    int getCount();
}
