package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/registration_sheet.xml. */
public final class RegistrationSheetBinding implements ViewBinding {
    private final android.widget.FrameLayout root;
    public final com.obrevik.user.databinding.NamesBinding names;
    public final com.google.android.material.textfield.TextInputLayout emailWrapper;
    public final com.google.android.material.textfield.TextInputEditText email;
    public final com.google.android.material.textfield.TextInputLayout newPasswordWrapper;
    public final com.google.android.material.textfield.TextInputEditText newPassword;
    public final com.google.android.material.textfield.TextInputLayout newPasswordConfirmationWrapper;
    public final com.google.android.material.textfield.TextInputEditText newPasswordConfirmation;
    public final android.widget.CheckBox acceptDPPolicyCheckbox;
    public final android.widget.TextView acceptDPPolicyCheckboxText;
    public final android.widget.TextView acceptDPPolicyCheckboxError;
    public final android.widget.CheckBox acceptTCCheckbox;
    public final android.widget.TextView acceptTCCheckboxText;
    public final android.widget.TextView acceptTCCheckboxError;
    public final com.google.android.material.button.MaterialButton next;
    public final com.obrevik.user.databinding.LordeRelLayoutBinding lordeRelLayout;

    private RegistrationSheetBinding(android.widget.FrameLayout root) {
        this.root = root;
        names = com.obrevik.user.databinding.NamesBinding.bind(root.findViewById(R.id.names));
        emailWrapper = root.findViewById(R.id.emailWrapper);
        email = root.findViewById(R.id.email);
        newPasswordWrapper = root.findViewById(R.id.newPasswordWrapper);
        newPassword = root.findViewById(R.id.newPassword);
        newPasswordConfirmationWrapper = root.findViewById(R.id.newPasswordConfirmationWrapper);
        newPasswordConfirmation = root.findViewById(R.id.newPasswordConfirmation);
        acceptDPPolicyCheckbox = root.findViewById(R.id.acceptDPPolicyCheckbox);
        acceptDPPolicyCheckboxText = root.findViewById(R.id.acceptDPPolicyCheckboxText);
        acceptDPPolicyCheckboxError = root.findViewById(R.id.acceptDPPolicyCheckboxError);
        acceptTCCheckbox = root.findViewById(R.id.acceptTCCheckbox);
        acceptTCCheckboxText = root.findViewById(R.id.acceptTCCheckboxText);
        acceptTCCheckboxError = root.findViewById(R.id.acceptTCCheckboxError);
        next = root.findViewById(R.id.next);
        lordeRelLayout = com.obrevik.user.databinding.LordeRelLayoutBinding.bind(root.findViewById(R.id.lordeRelLayout));
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static RegistrationSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegistrationSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.registration_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RegistrationSheetBinding bind(View root) {
        return new RegistrationSheetBinding((android.widget.FrameLayout) root);
    }
}
