// Stand-in for the material-stepper library (not served by the Maven registry here): only what the app calls.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.adapter.StepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one step of its adapter at a time, with Back, Next and Complete buttons below it. Next and
 * Complete first verify the step; a BlockingStep then moves on itself through its callback.
 */
public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    public class OnNextClickedCallback {
        public void goToNextStep() {
            setCurrentStepPosition(currentStepPosition + 1);
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    public class OnCompleteClickedCallback {
        public void complete() {
            if (listener != null) listener.onCompleted(completeButton);
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    public class OnBackClickedCallback {
        public void goToPrevStep() {
            if (currentStepPosition == 0) {
                if (listener != null) listener.onReturn();
            } else {
                setCurrentStepPosition(currentStepPosition - 1);
            }
        }

        public StepperLayout getStepperLayout() {
            return StepperLayout.this;
        }
    }

    private final FrameLayout container;
    private final Button backButton;
    private final Button nextButton;
    private final Button completeButton;
    private final Map<Integer, Step> steps = new HashMap<>();
    private StepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        backButton = addButton(buttons, "Back");
        nextButton = addButton(buttons, "Next");
        completeButton = addButton(buttons, "Complete");
        // The library's own id of the Complete button, where the app defines it.
        int completeId = context.getResources().getIdentifier("ms_stepCompleteButton", "id", context.getPackageName());
        if (completeId != 0) completeButton.setId(completeId);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The app finds the Next button by the id name the library gives it in the merged resources.
        int nextId = getResources().getIdentifier("stepperNextButton", "id", context.getPackageName());
        if (nextId != 0) nextButton.setId(nextId);
        backButton.setOnClickListener(v -> onBack());
        nextButton.setOnClickListener(v -> onForward(false));
        completeButton.setOnClickListener(v -> onForward(true));
    }

    private Button addButton(LinearLayout parent, String text) {
        Button button = new Button(getContext());
        button.setId(View.generateViewId());
        button.setText(text);
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public StepAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's first step. */
    public void setAdapter(StepAdapter adapter) {
        this.adapter = adapter;
        steps.clear();
        setCurrentStepPosition(0);
    }

    public StepperListener getListener() {
        return listener;
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    /** Throws NullPointerException while no adapter is set. */
    public void setCurrentStepPosition(int position) {
        int count = adapter.getCount();
        if (position < 0 || position >= count) return;
        currentStepPosition = position;
        Step step = step(position);
        if (adapter instanceof AbstractFragmentStepAdapter && step instanceof Fragment) {
            ((AbstractFragmentStepAdapter) adapter).getFragmentManager().beginTransaction()
                    .replace(container.getId(), (Fragment) step)
                    .commitNowAllowingStateLoss();
        }
        boolean last = position == count - 1;
        StepViewModel viewModel = adapter.getViewModel(position);
        boolean end = viewModel == null || viewModel.isEndButtonVisible();
        nextButton.setVisibility(!last && end ? VISIBLE : GONE);
        completeButton.setVisibility(last && end ? VISIBLE : GONE);
        backButton.setVisibility(viewModel == null || viewModel.isBackButtonVisible() ? VISIBLE : GONE);
        step.onSelected();
        if (listener != null) listener.onStepSelected(position);
    }

    /** Moves on as the Next (on the last step: Complete) button does. */
    public void proceed() {
        onForward(currentStepPosition == adapter.getCount() - 1);
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    private Step step(int position) {
        Step step = steps.get(position);
        if (step == null) {
            step = adapter.createStep(position);
            steps.put(position, step);
        }
        return step;
    }

    private void onForward(boolean complete) {
        Step step = step(currentStepPosition);
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) listener.onError(error);
            return;
        }
        if (complete) {
            OnCompleteClickedCallback callback = new OnCompleteClickedCallback();
            if (step instanceof BlockingStep) ((BlockingStep) step).onCompleteClicked(callback);
            else callback.complete();
        } else {
            OnNextClickedCallback callback = new OnNextClickedCallback();
            if (step instanceof BlockingStep) ((BlockingStep) step).onNextClicked(callback);
            else callback.goToNextStep();
        }
    }

    /** Does what the Back button does. */
    public void onBackClicked() {
        onBack();
    }

    private void onBack() {
        OnBackClickedCallback callback = new OnBackClickedCallback();
        Step step = adapter == null ? null : step(currentStepPosition);
        if (step instanceof BlockingStep) ((BlockingStep) step).onBackClicked(callback);
        else callback.goToPrevStep();
    }
}
