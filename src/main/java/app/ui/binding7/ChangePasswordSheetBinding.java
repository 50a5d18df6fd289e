package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/change_password_sheet.xml. */
public final class ChangePasswordSheetBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView description;
    public final com.google.android.material.textfield.TextInputLayout currentPasswordWrapper;
    public final com.google.android.material.textfield.TextInputEditText currentPassword;
    public final com.google.android.material.textfield.TextInputLayout newPasswordWrapper;
    public final com.google.android.material.textfield.TextInputEditText newPassword;
    public final com.google.android.material.textfield.TextInputLayout newPasswordConfirmationWrapper;
    public final com.google.android.material.textfield.TextInputEditText newPasswordConfirmation;
    public final com.google.android.material.button.MaterialButton changePassword;

    private ChangePasswordSheetBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        this.root = root;
        description = root.findViewById(R.id.description);
        currentPasswordWrapper = root.findViewById(R.id.currentPasswordWrapper);
        currentPassword = root.findViewById(R.id.currentPassword);
        newPasswordWrapper = root.findViewById(R.id.newPasswordWrapper);
        newPassword = root.findViewById(R.id.newPassword);
        newPasswordConfirmationWrapper = root.findViewById(R.id.newPasswordConfirmationWrapper);
        newPasswordConfirmation = root.findViewById(R.id.newPasswordConfirmation);
        changePassword = root.findViewById(R.id.changePassword);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ChangePasswordSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangePasswordSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_password_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ChangePasswordSheetBinding bind(View root) {
        return new ChangePasswordSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
    }
}
