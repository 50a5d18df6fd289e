package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import account.LayoutIds;
import account.ViewIds;

/**
 * The account-deleted confirmation: a message and the button home.
 */
public final class FragmentSelfDeleteCompletedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button actionButton;

    private FragmentSelfDeleteCompletedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.actionButton = rootView.findViewById(ViewIds.actionButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSelfDeleteCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_self_delete_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSelfDeleteCompletedBinding((LinearLayout) root);
    }
}
