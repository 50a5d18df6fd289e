package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import account.LayoutIds;
import account.ViewIds;

/**
 * The delete-account screen: the terms in a web view, the delete and back buttons.
 */
public final class FragmentSelfDeleteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final WebView webView;
    public final Button primaryButton;
    public final Button secondaryButton;

    private FragmentSelfDeleteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(ViewIds.webView);
        this.primaryButton = rootView.findViewById(ViewIds.primaryButton);
        this.secondaryButton = rootView.findViewById(ViewIds.secondaryButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSelfDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_self_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSelfDeleteBinding((LinearLayout) root);
    }
}
