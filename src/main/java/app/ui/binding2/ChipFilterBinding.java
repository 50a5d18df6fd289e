/*
 * Gives typed access to the chip filter layout's views. inflate builds the layout detached,
 * optionally attaches it, then bind finds the chip group, its scroll container, two labels and a
 * divider by id, throwing a NullPointerException with the resource name when any is missing. The
 * root ConstraintLayout is cast, not looked up, and is held both as the private root and as the
 * public layout field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import res.LayoutIds;
import res.ViewIds;

/**
 * View binding for the chip filters layout.
 */
public final class ChipFilterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final HorizontalScrollView chipScroll;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final View divider;

    private ChipFilterBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout layout,
        @NonNull ChipGroup chipGroup,
        @NonNull HorizontalScrollView chipScroll,
        @NonNull TextView firstLabel,
        @NonNull TextView secondLabel,
        @NonNull View divider
    ) {
        this.root = root;
        this.layout = layout;
        this.chipGroup = chipGroup;
        this.chipScroll = chipScroll;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChipFilterBinding bind(@NonNull View rootView) {
        // The cast comes first, so a layout whose root is not a ConstraintLayout fails with
        // ClassCastException before any child lookup.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id = ViewIds.chipGroup;
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.chipScroll;
        HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
        if (chipScroll == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.firstLabel;
        TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
        if (firstLabel == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.secondLabel;
        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.divider;
        // Looked up as a plain View, so any view class under the divider id is accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missingView(rootView, id);
        }

        // layout is passed twice, as the root returned by getRoot and as the public layout field;
        // both name the same object.
        return new ChipFilterBinding(
            layout,
            layout,
            chipGroup,
            chipScroll,
            firstLabel,
            secondLabel,
            divider
        );
    }

    @NonNull
    private static NullPointerException missingView(@NonNull View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an id that is not a resource, and
        // that exception replaces the intended NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ChipFilterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
        // when requested, addView attaches it afterwards.
        View root = inflater.inflate(LayoutIds.chipFilters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
