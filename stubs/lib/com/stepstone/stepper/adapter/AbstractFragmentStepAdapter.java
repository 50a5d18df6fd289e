// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper.adapter;

import com.stepstone.stepper.viewmodel.StepViewModel;

import android.content.Context;
import androidx.fragment.app.FragmentManager;

/** A StepAdapter whose steps are fragments shown through the given fragment manager. */
public abstract class AbstractFragmentStepAdapter implements StepAdapter {
    final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
