package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/consent_layout.xml. */
public final class ConsentLayoutBinding implements ViewBinding {
    private final android.widget.LinearLayout root;
    public final android.widget.LinearLayout consentContainer;
    public final android.widget.TextView infoText;
    public final android.widget.CheckBox acceptDPPolicyCheckbox;
    public final android.widget.TextView acceptDPPolicyCheckboxText;
    public final android.widget.TextView acceptDPPolicyCheckboxError;
    public final android.widget.CheckBox acceptTCCheckbox;
    public final android.widget.TextView acceptTCCheckboxText;
    public final android.widget.TextView acceptTCCheckboxError;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final com.google.android.material.button.MaterialButton cancelButton;

    private ConsentLayoutBinding(android.widget.LinearLayout root) {
        this.root = root;
        consentContainer = root;
        infoText = root.findViewById(R.id.infoText);
        acceptDPPolicyCheckbox = root.findViewById(R.id.acceptDPPolicyCheckbox);
        acceptDPPolicyCheckboxText = root.findViewById(R.id.acceptDPPolicyCheckboxText);
        acceptDPPolicyCheckboxError = root.findViewById(R.id.acceptDPPolicyCheckboxError);
        acceptTCCheckbox = root.findViewById(R.id.acceptTCCheckbox);
        acceptTCCheckboxText = root.findViewById(R.id.acceptTCCheckboxText);
        acceptTCCheckboxError = root.findViewById(R.id.acceptTCCheckboxError);
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static ConsentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConsentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.consent_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ConsentLayoutBinding bind(View root) {
        return new ConsentLayoutBinding((android.widget.LinearLayout) root);
    }
}
