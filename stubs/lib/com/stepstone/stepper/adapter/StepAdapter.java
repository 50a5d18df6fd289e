// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper.adapter;

import com.stepstone.stepper.viewmodel.StepViewModel;

import com.stepstone.stepper.Step;

/** Supplies the steps of a StepperLayout. */
public interface StepAdapter {
    Step createStep(int position);

    int getCount();

    /** How the buttons look on this step; all of them show unless the adapter says otherwise. */
    StepViewModel getViewModel(int position);
}
