/*
 * Wraps a layout whose root is itself a StepperLayout, with no child lookups. inflate builds it
 * from AppBarLayoutFactory.stepperLayout and calls bind. bind exposes that root both as getRoot
 * and as stepperLayout.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.stepstone.stepper.StepperLayout;

import java.util.Objects;

import resources.AppBarLayoutFactory;

public final class StepperBinding implements ViewBinding {
    private final StepperLayout rootView;

    @NonNull
    public final StepperLayout stepperLayout;

    private StepperBinding(@NonNull StepperLayout rootView, @NonNull StepperLayout stepperLayout) {
        this.rootView = rootView;
        this.stepperLayout = stepperLayout;
    }

    @NonNull
    public static StepperBinding bind(@NonNull View view) {
        // With no child lookups to fail, this null check is the only validation. A null view
        // throws NullPointerException with the message rootView.
        Objects.requireNonNull(view, "rootView");
        StepperLayout stepperLayout = (StepperLayout) view;
        // The same StepperLayout fills both fields. A root of another type throws
        // ClassCastException on the cast above.
        return new StepperBinding(stepperLayout, stepperLayout);
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppBarLayoutFactory.stepperLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public StepperLayout getRoot() {
        return this.rootView;
    }
}
