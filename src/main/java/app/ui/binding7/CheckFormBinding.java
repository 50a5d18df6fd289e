/*
 * Binds the check form layout to typed fields. inflate builds the tree from LayoutIds.checkForm
 * and passes its root to bind. bind looks up eighteen required views by ID in a fixed order and
 * wraps two included layouts in RecyclerBinding and DetailsBinding. Lookups stop at the first
 * absent view, which is reported by resource name in a NullPointerException. The root must be a
 * ConstraintLayout; getRoot returns it, and it is also stored as containerLayout.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import account.LayoutIds;
import account.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding10.DetailsBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    /**
     * Binding over the included options view found under ViewIds.includedOptions, built by
     * RecyclerBinding.bind rather than held as a plain View.
     */
    @NonNull
    public final RecyclerBinding includedOptions;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    /**
     * Binding over the view found under ViewIds.includedDetails. DetailsBinding comes from the
     * app.ui.binding10 package, not from this one.
     */
    @NonNull
    public final DetailsBinding includedDetails;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A NestedScrollView found below the root by ViewIds.scrollView; it is a separate view from
     * the ConstraintLayout root.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView footerLabel;

    /**
     * Not a separate view: bind stores the root here, so containerLayout and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private CheckFormBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox firstCheckBox, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull CheckBox secondCheckBox, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull RecyclerBinding includedOptions, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull DetailsBinding includedDetails, @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout, @NonNull AppCompatButton submitButton, @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull TextView footerLabel, @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondCheckBox = secondCheckBox;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.includedOptions = includedOptions;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.includedDetails = includedDetails;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerLabel = footerLabel;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckFormBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, and a null result breaks out of missingId with id
        // still naming that view. For instance, with all six checkbox and label views present but
        // the included options view absent, id is ViewIds.includedOptions when the exception
        // message is built.
        int id;
        missingId: {
            id = ViewIds.firstCheckBox;
            // The cast assumes the view under this ID is a CheckBox. Any other type raises a
            // ClassCastException, not the missing-view exception; the same holds for every cast
            // that follows.
            CheckBox firstCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = ViewIds.firstLabel;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.secondLabel;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds.secondCheckBox;
            CheckBox secondCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = ViewIds.thirdLabel;
            TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ViewIds.fourthLabel;
            TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            // An include is found as a plain View and then bound as a whole. The
            // RecyclerBinding.bind call runs before the later lookups, so anything it throws ends
            // this bind before nameInput is checked.
            id = ViewIds.includedOptions;
            View includedOptions = ViewBindings.findChildViewById(rootView, id);
            if (includedOptions == null) {
                break missingId;
            }
            RecyclerBinding binding_includedOptions = RecyclerBinding.bind(includedOptions);

            id = ViewIds.nameInput;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // The details include follows the same pattern: the view is found first, and only a
            // non-null view is handed to DetailsBinding.bind.
            id = ViewIds.includedDetails;
            View includedDetails = ViewBindings.findChildViewById(rootView, id);
            if (includedDetails == null) {
                break missingId;
            }
            DetailsBinding binding_includedDetails = DetailsBinding.bind(includedDetails);

            // These four IDs are also used by TextFormBinding, which maps them to fields with
            // different names.
            id = ViewIds.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.footerLabel;
            TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            // containerLayout reuses rootView instead of a lookup. The cast fails with a
            // ClassCastException when the root is not a ConstraintLayout, and the same cast is
            // repeated for the constructor's first argument.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new CheckFormBinding((ConstraintLayout) rootView, firstCheckBox, firstLabel,
                    secondLabel, secondCheckBox, thirdLabel, fourthLabel, binding_includedOptions,
                    nameInput, nameLayout, binding_includedDetails, emailInput, phoneInput,
                    emailLayout, phoneLayout, submitButton, contentLayout, scrollView, footerLabel,
                    containerLayout);
        }
        // Only a break reaches here. getResourceName turns the int ID into the resource name shown
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent, when given, only supplies layout
        // parameters. The root is added by hand when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.checkForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
