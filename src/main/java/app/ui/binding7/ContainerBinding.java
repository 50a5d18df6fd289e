/*
 * Wraps the container layout, whose only bound child is an included section handed to
 * RecyclerBinding. inflate builds the tree from LayoutIds.container, and bind finds the include by
 * ID, binds it, and stores the result with the ConstraintLayout root. If the include is absent,
 * bind throws a NullPointerException naming its resource ID.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.LayoutIds;
import account.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerBinding includedSection;

    private ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerBinding includedSection) {
        this.rootView = rootView;
        this.includedSection = includedSection;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.includedSection;
            // The include is fetched as a plain View and then passed whole to
            // RecyclerBinding.bind. A null result skips that call and goes straight to the
            // exception below.
            View includedSection = ViewBindings.findChildViewById(rootView, id);
            if (includedSection == null) {
                break missingId;
            }
            RecyclerBinding binding_includedSection = RecyclerBinding.bind(includedSection);

            return new ContainerBinding((ConstraintLayout) rootView, binding_includedSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, and the root is added to it before bind
        // runs.
        View root = inflater.inflate(LayoutIds.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
