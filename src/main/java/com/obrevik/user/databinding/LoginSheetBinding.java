package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/login_sheet.xml. */
public final class LoginSheetBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;
    public final android.widget.ImageView logo;
    public final com.google.android.material.textfield.TextInputLayout emailWrapper;
    public final com.google.android.material.textfield.TextInputEditText email;
    public final com.google.android.material.textfield.TextInputLayout passwordWrapper;
    public final com.google.android.material.textfield.TextInputEditText password;
    public final com.google.android.material.button.MaterialButton loginButton;
    public final com.google.android.material.button.MaterialButton forgotEmailButton;
    public final com.google.android.material.button.MaterialButton requestEmailCodeButton;
    public final android.widget.TextView businessPartnerText;
    public final com.google.android.material.button.MaterialButton businessPartnerLink;
    public final com.google.android.material.button.MaterialButton languageButton;
    public final android.widget.TextView infoText;
    public final com.obrevik.user.databinding.ConsentLayoutBinding consentLayout;

    private LoginSheetBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
        bottomSheet = root;
        logo = root.findViewById(R.id.logo);
        emailWrapper = root.findViewById(R.id.emailWrapper);
        email = root.findViewById(R.id.email);
        passwordWrapper = root.findViewById(R.id.passwordWrapper);
        password = root.findViewById(R.id.password);
        loginButton = root.findViewById(R.id.loginButton);
        forgotEmailButton = root.findViewById(R.id.forgotEmailButton);
        requestEmailCodeButton = root.findViewById(R.id.requestEmailCodeButton);
        businessPartnerText = root.findViewById(R.id.businessPartnerText);
        businessPartnerLink = root.findViewById(R.id.businessPartnerLink);
        languageButton = root.findViewById(R.id.languageButton);
        infoText = root.findViewById(R.id.infoText);
        consentLayout = com.obrevik.user.databinding.ConsentLayoutBinding.bind(root.findViewById(R.id.consentLayout));
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static LoginSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LoginSheetBinding bind(View root) {
        return new LoginSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
    }
}
