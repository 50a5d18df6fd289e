package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/email_form.xml. */
public final class EmailFormBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.textfield.TextInputLayout emailWrapper;
    public final com.google.android.material.textfield.TextInputEditText email;
    public final com.google.android.material.button.MaterialButton sendEmail;

    private EmailFormBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
        emailWrapper = root.findViewById(R.id.emailWrapper);
        email = root.findViewById(R.id.email);
        sendEmail = root.findViewById(R.id.sendEmail);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static EmailFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmailFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EmailFormBinding bind(View root) {
        return new EmailFormBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
    }
}
