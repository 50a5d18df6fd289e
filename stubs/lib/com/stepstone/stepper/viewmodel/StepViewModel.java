// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

/** How the stepper's buttons look on one step: here, whether Next/Complete and Back show. */
public class StepViewModel {
    private final boolean endButtonVisible;
    private final boolean backButtonVisible;

    StepViewModel(boolean endButtonVisible, boolean backButtonVisible) {
        this.endButtonVisible = endButtonVisible;
        this.backButtonVisible = backButtonVisible;
    }

    public boolean isEndButtonVisible() {
        return endButtonVisible;
    }

    public boolean isBackButtonVisible() {
        return backButtonVisible;
    }

    public static class Builder {
        private boolean endButtonVisible = true;
        private boolean backButtonVisible = true;

        public Builder(Context context) {
        }

        public Builder setEndButtonVisible(boolean endButtonVisible) {
            this.endButtonVisible = endButtonVisible;
            return this;
        }

        public Builder setBackButtonVisible(boolean backButtonVisible) {
            this.backButtonVisible = backButtonVisible;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(endButtonVisible, backButtonVisible);
        }
    }
}
