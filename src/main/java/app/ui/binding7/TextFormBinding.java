package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the textForm layout; every field is non-null once bind returns.
 */
public final class TextFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout firstLayout;

    @NonNull
    public final TextInputLayout secondLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    /**
     * Same object as the root view, exposed under the name the layout gives its root.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private TextFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput, @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout, @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel, @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.containerLayout = containerLayout;
    }

    /**
     * Returns the root view of this binding.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Fails on the first view not found and names its ID in the exception. The field names differ
     * from the IDs: firstInput is found by emailInput, secondInput by phoneInput, and the two
     * layouts by emailLayout and phoneLayout, so renaming an ID means changing the lookup here,
     * not the field.
     */
    @NonNull
    public static TextFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.emailInput;
            TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // This layout uses formContentLayout and formScrollView, not the contentLayout and
            // scrollView IDs that CheckFormBinding looks up.
            id = ViewIds.formContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.formScrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.titleLabel;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ViewIds.subtitleLabel;
            TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            // The root is the container itself, so it needs no lookup, only the cast.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new TextFormBinding((ConstraintLayout) rootView, firstInput, secondInput,
                    firstLayout, secondLayout, actionButton, contentLayout, scrollView, titleLabel,
                    subtitleLabel, containerLayout);
        }
        // Reached only by a break, so id holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With attachToParent true, parent must not be null. The layout is inflated unattached and
     * added afterwards, so the returned root is always the inflated view.
     */
    @NonNull
    public static TextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
