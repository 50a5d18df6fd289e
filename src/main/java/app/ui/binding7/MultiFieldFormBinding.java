package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import account.LayoutIds;
import account.ViewIds;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the multiFieldForm layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. Every field is non-null once bind returns.
 */
public final class MultiFieldFormBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownField;

    @NonNull
    public final TextInputLayout dropdownLayout;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputLayout firstLayout;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout secondLayout;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputLayout thirdLayout;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final TextInputLayout fourthLayout;

    @NonNull
    public final TextInputEditText fifthInput;

    @NonNull
    public final TextInputLayout fifthLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextInputEditText sixthInput;

    @NonNull
    public final TextInputLayout sixthLayout;

    @NonNull
    public final TextInputEditText seventhInput;

    @NonNull
    public final TextInputLayout seventhLayout;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final TextInputEditText eighthInput;

    @NonNull
    public final TextInputLayout eighthLayout;

    /**
     * Only bind creates instances, and the arguments arrive in the order bind looks up the views.
     */
    private MultiFieldFormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialAutoCompleteTextView dropdownField, @NonNull TextInputLayout dropdownLayout, @NonNull TextInputEditText firstInput, @NonNull TextInputLayout firstLayout, @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondLayout, @NonNull TextInputEditText thirdInput, @NonNull TextInputLayout thirdLayout, @NonNull TextInputEditText fourthInput, @NonNull TextInputLayout fourthLayout, @NonNull TextInputEditText fifthInput, @NonNull TextInputLayout fifthLayout, @NonNull ImageView previewImage, @NonNull TextInputEditText sixthInput, @NonNull TextInputLayout sixthLayout, @NonNull TextInputEditText seventhInput, @NonNull TextInputLayout seventhLayout, @NonNull AppCompatButton saveButton, @NonNull TextInputEditText eighthInput, @NonNull TextInputLayout eighthLayout) {
        this.rootView = rootView;
        this.dropdownField = dropdownField;
        this.dropdownLayout = dropdownLayout;
        this.firstInput = firstInput;
        this.firstLayout = firstLayout;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
        this.thirdInput = thirdInput;
        this.thirdLayout = thirdLayout;
        this.fourthInput = fourthInput;
        this.fourthLayout = fourthLayout;
        this.fifthInput = fifthInput;
        this.fifthLayout = fifthLayout;
        this.previewImage = previewImage;
        this.sixthInput = sixthInput;
        this.sixthLayout = sixthLayout;
        this.seventhInput = seventhInput;
        this.seventhLayout = seventhLayout;
        this.saveButton = saveButton;
        this.eighthInput = eighthInput;
        this.eighthLayout = eighthLayout;
    }

    /**
     * Returns the scroll view that is the layout's root.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Looks up the twenty views in a fixed order and throws at the first that is missing, naming
     * its ID. The type casts must match the layout: the dropdown must be a
     * MaterialAutoCompleteTextView and each input a TextInputEditText, or bind throws a
     * ClassCastException instead. Each input and its TextInputLayout are checked in pairs, so the
     * reported ID is always the first missing one in that order.
     */
    @NonNull
    public static MultiFieldFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.dropdownField;
            MaterialAutoCompleteTextView dropdownField = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (dropdownField == null) {
                break missingId;
            }

            id = ViewIds.dropdownLayout;
            TextInputLayout dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (dropdownLayout == null) {
                break missingId;
            }

            id = ViewIds.firstInput;
            TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ViewIds.firstLayout;
            TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ViewIds.secondInput;
            TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ViewIds.secondLayout;
            TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ViewIds.thirdInput;
            TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = ViewIds.thirdLayout;
            TextInputLayout thirdLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = ViewIds.fourthInput;
            TextInputEditText fourthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = ViewIds.fourthLayout;
            TextInputLayout fourthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = ViewIds.fifthInput;
            TextInputEditText fifthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fifthInput == null) {
                break missingId;
            }

            id = ViewIds.fifthLayout;
            TextInputLayout fifthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = ViewIds.previewImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = ViewIds.sixthInput;
            TextInputEditText sixthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (sixthInput == null) {
                break missingId;
            }

            id = ViewIds.sixthLayout;
            TextInputLayout sixthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthLayout == null) {
                break missingId;
            }

            id = ViewIds.seventhInput;
            TextInputEditText seventhInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (seventhInput == null) {
                break missingId;
            }

            id = ViewIds.seventhLayout;
            TextInputLayout seventhLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (seventhLayout == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.eighthInput;
            TextInputEditText eighthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (eighthInput == null) {
                break missingId;
            }

            id = ViewIds.eighthLayout;
            TextInputLayout eighthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (eighthLayout == null) {
                break missingId;
            }

            // There is no container field here; the root is cast to NestedScrollView, which must
            // stay the layout's root type.
            return new MultiFieldFormBinding((NestedScrollView) rootView, dropdownField,
                    dropdownLayout, firstInput, firstLayout, secondInput, secondLayout, thirdInput,
                    thirdLayout, fourthInput, fourthLayout, fifthInput, fifthLayout, previewImage,
                    sixthInput, sixthLayout, seventhInput, seventhLayout, saveButton, eighthInput,
                    eighthLayout);
        }
        // Reached only by a break, so id is always the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates unattached and adds the root afterwards when asked; parent must then not be null.
     */
    @NonNull
    public static MultiFieldFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.multiFieldForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
