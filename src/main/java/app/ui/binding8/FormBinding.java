/*
 * Binds a sign-in style form, rooted in a ConstraintLayout, to typed fields for its title, submit
 * button, and two TextInputLayout/TextInputEditText pairs. inflate builds the tree from
 * AppBarLayoutFactory.formLayout and calls bind. bind finds six children by ToolbarIds entries and
 * throws with the first missing id's name if any lookup returns null. Code that reads input or
 * shows field errors uses these references, and shows getRoot.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class FormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * Each input and its layout are separate fields. Error text and hints are usually set on the
     * TextInputLayout, while the entered text is read from the TextInputEditText.
     */
    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull TextView titleText, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

    @NonNull
    public static FormBinding bind(@NonNull View view) {
        // id is updated before every lookup so that the exception at the end names exactly the
        // view that was not found. For example, with the button and both email views present but
        // the title absent, the message names ToolbarIds.formTitle.
        int id = ToolbarIds.submitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ToolbarIds.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput != null) {
                id = ToolbarIds.emailLayout;
                TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (emailLayout != null) {
                    // The titleText field is filled from the ToolbarIds.formTitle id, not from an
                    // id named titleText.
                    id = ToolbarIds.formTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ToolbarIds.passwordInput;
                        TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (passwordInput != null) {
                            id = ToolbarIds.passwordLayout;
                            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (passwordLayout != null) {
                                // The root is cast to ConstraintLayout only after all six children
                                // have been found.
                                return new FormBinding((ConstraintLayout) view, submitButton, emailInput, emailLayout, titleText, passwordInput, passwordLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly after inflating with attachToRoot false.
        View root = layoutInflater.inflate(AppBarLayoutFactory.formLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
