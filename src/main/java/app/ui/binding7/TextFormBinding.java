/*
 * Binds a form with two paired text inputs, an action button, and title and subtitle labels to
 * typed fields. inflate builds the tree from LayoutIds.textForm and passes the root to bind. bind
 * finds nine views by ID in order and builds an instance only when all of them exist. The root
 * must be a ConstraintLayout; it is both the getRoot result and containerLayout.
 */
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

public final class TextFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText newPassword;

    @NonNull
    public final TextInputEditText newPasswordConfirmation;

    @NonNull
    public final TextInputLayout newPasswordWrapper;

    @NonNull
    public final TextInputLayout newPasswordConfirmationWrapper;

    /**
     * Button found under ViewIds.actionButton; like the input fields, its name does not match its
     * ID.
     */
    @NonNull
    public final AppCompatButton resetPassword;

    /**
     * Found under ViewIds.formContentLayout, a different ID from the contentLayout ID that
     * CheckFormBinding uses for its field of the same name.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under ViewIds.formScrollView, likewise separate from the scrollView ID that
     * CheckFormBinding looks up.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    /**
     * Set from the root in bind, so it is the same object that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private TextFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText newPassword, @NonNull TextInputEditText newPasswordConfirmation, @NonNull TextInputLayout newPasswordWrapper, @NonNull TextInputLayout newPasswordConfirmationWrapper, @NonNull AppCompatButton resetPassword, @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel, @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.newPassword = newPassword;
        this.newPasswordConfirmation = newPasswordConfirmation;
        this.newPasswordWrapper = newPasswordWrapper;
        this.newPasswordConfirmationWrapper = newPasswordConfirmationWrapper;
        this.resetPassword = resetPassword;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Fails on the first view not found and names its ID in the exception. The field names differ
     * from the IDs: newPassword is found by emailInput, newPasswordConfirmation by phoneInput, and the two
     * layouts by emailLayout and phoneLayout, so renaming an ID means changing the lookup here,
     * not the field.
     */
    @NonNull
    public static TextFormBinding bind(@NonNull View rootView) {
        // For example, with both inputs found but no view under ViewIds.emailLayout, the third
        // lookup breaks with id still set to that ID and the exception names it. Later views, such
        // as the button, are never looked up.
        int id;
        missingId: {
            id = ViewIds.emailInput;
            // These four IDs are shared with CheckFormBinding, which binds its emailInput,
            // phoneInput, emailLayout and phoneLayout fields to them.
            TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            TextInputEditText newPasswordConfirmation = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordConfirmation == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            TextInputLayout newPasswordWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordWrapper == null) {
                break missingId;
            }

            id = ViewIds.phoneLayout;
            TextInputLayout newPasswordConfirmationWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (newPasswordConfirmationWrapper == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton resetPassword = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (resetPassword == null) {
                break missingId;
            }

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

            // containerLayout has no lookup: the root is reused, and a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new TextFormBinding((ConstraintLayout) rootView, newPassword, newPasswordConfirmation,
                    newPasswordWrapper, newPasswordConfirmationWrapper, resetPassword, contentLayout, scrollView, titleLabel,
                    subtitleLabel, containerLayout);
        }
        // Reached only by a break. The resource name of the failing ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout parameters without adding
        // it. Adding happens below when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.textForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
