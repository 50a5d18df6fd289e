/*
 * Binds a settings form rooted in a ConstraintLayout to thirteen typed fields: six text labels,
 * two check boxes, a text input with its layout, a submit button, a content frame and an icon.
 * inflate creates the view detached, attaches it if asked and passes it to bind. bind resolves
 * every child first, then checks each one in the same order and throws on the first null. It casts
 * the root only when all children are present.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kx.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final CheckBox enabledCheck;
    public final TextView footerLabel;
    public final TextView hintLabel;
    /**
     * inputField and inputLayout are looked up independently by id. bind does not check that the
     * field sits inside the layout.
     */
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final AppCompatButton submitButton;
    public final CheckBox optionCheck;
    /**
     * Found by content_frame. bind checks only that this frame exists, not what it contains.
     */
    public final FrameLayout contentFrame;
    public final TextView subtitleLabel;
    public final TextView summaryLabel;
    public final TextView titleLabel;
    public final ImageView iconView;
    public final TextView valueLabel;

    /**
     * Parameters follow bind's lookup order, which differs from the field declarations. Six
     * TextView slots and two CheckBox slots share types, so a swapped argument would still
     * compile.
     */
    private SettingsFormBinding(ConstraintLayout root, CheckBox enabledCheck, TextView footerLabel, TextView hintLabel, TextView subtitleLabel, CheckBox optionCheck, TextView summaryLabel, TextView titleLabel, TextView valueLabel, TextInputEditText inputField, TextInputLayout inputLayout, AppCompatButton submitButton, FrameLayout contentFrame, ImageView iconView) {
        this.root = root;
        this.enabledCheck = enabledCheck;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.subtitleLabel = subtitleLabel;
        this.optionCheck = optionCheck;
        this.summaryLabel = summaryLabel;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.contentFrame = contentFrame;
        this.iconView = iconView;
    }

    /**
     * Returns the ConstraintLayout that bind cast from its argument, which is the top view of the
     * form.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. Inflating
     * detached first keeps the form root as bind's argument, while parent still supplies the
     * layout params.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingsFormBinding bind(View root) {
        // All lookups run before any check. Each result is cast to the variable's type on
        // assignment, so a view with the right id but a different class throws ClassCastException
        // here instead of the missing-view error below.
        CheckBox enabledCheck = ViewBindings.findChildViewById(root, R.id.enabled_check);
        TextView footerLabel = ViewBindings.findChildViewById(root, R.id.footer_label);
        TextView hintLabel = ViewBindings.findChildViewById(root, R.id.hint_label);
        TextView subtitleLabel = ViewBindings.findChildViewById(root, R.id.subtitle_label);
        CheckBox optionCheck = ViewBindings.findChildViewById(root, R.id.option_check);
        TextView summaryLabel = ViewBindings.findChildViewById(root, R.id.summary_label);
        TextView titleLabel = ViewBindings.findChildViewById(root, R.id.title_label);
        TextView valueLabel = ViewBindings.findChildViewById(root, R.id.value_label);
        TextInputEditText inputField = ViewBindings.findChildViewById(root, R.id.input_field);
        TextInputLayout inputLayout = ViewBindings.findChildViewById(root, R.id.input_layout);
        AppCompatButton submitButton = ViewBindings.findChildViewById(root, R.id.submit_button);
        FrameLayout contentFrame = ViewBindings.findChildViewById(root, R.id.content_frame);
        ImageView iconView = ViewBindings.findChildViewById(root, R.id.icon_view);
        // Checks follow the lookup order. With both hint_label and icon_view absent, the message
        // names hint_label.
        if (enabledCheck == null) {
            int missingId = R.id.enabled_check;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Each message comes from getResourceName, which yields the full resource name, for
        // example one ending in id/footer_label, rather than the integer id.
        if (footerLabel == null) {
            int missingId = R.id.footer_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (hintLabel == null) {
            int missingId = R.id.hint_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (subtitleLabel == null) {
            int missingId = R.id.subtitle_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (optionCheck == null) {
            int missingId = R.id.option_check;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (summaryLabel == null) {
            int missingId = R.id.summary_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (titleLabel == null) {
            int missingId = R.id.title_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (valueLabel == null) {
            int missingId = R.id.value_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The input pair is checked field first, then layout, so if both are missing the
        // input_field id is reported.
        if (inputField == null) {
            int missingId = R.id.input_field;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (inputLayout == null) {
            int missingId = R.id.input_layout;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (submitButton == null) {
            int missingId = R.id.submit_button;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (contentFrame == null) {
            int missingId = R.id.content_frame;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // This is the last check. It is reached only when the twelve earlier views all exist.
        if (iconView == null) {
            int missingId = R.id.icon_view;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root cast happens only after every check passes. A root that is not a
        // ConstraintLayout then throws ClassCastException.
        return new SettingsFormBinding((ConstraintLayout) root, enabledCheck, footerLabel, hintLabel, subtitleLabel, optionCheck, summaryLabel, titleLabel, valueLabel, inputField, inputLayout, submitButton, contentFrame, iconView);
    }
}
