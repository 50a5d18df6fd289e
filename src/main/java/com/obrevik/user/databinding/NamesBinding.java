package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/names.xml. */
public final class NamesBinding implements ViewBinding {
    private final android.widget.LinearLayout root;
    public final com.google.android.material.textfield.TextInputLayout firstNameWrapper;
    public final com.google.android.material.textfield.TextInputEditText firstName;
    public final com.google.android.material.textfield.TextInputLayout lastNameWrapper;
    public final com.google.android.material.textfield.TextInputEditText lastName;

    private NamesBinding(android.widget.LinearLayout root) {
        this.root = root;
        firstNameWrapper = root.findViewById(R.id.firstNameWrapper);
        firstName = root.findViewById(R.id.firstName);
        lastNameWrapper = root.findViewById(R.id.lastNameWrapper);
        lastName = root.findViewById(R.id.lastName);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static NamesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.names, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NamesBinding bind(View root) {
        return new NamesBinding((android.widget.LinearLayout) root);
    }
}
