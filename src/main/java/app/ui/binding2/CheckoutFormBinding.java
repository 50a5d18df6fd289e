/*
 * Gives typed, non-null access to the checkout form's views. inflate creates the layout without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the resource as soon as one is
 * missing, so a binding object exists only when every view was found. The root NestedScrollView is
 * exposed twice, through getRoot and through the scrollView field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.common.MapViewInScrollView;

import res.LayoutIds;
import res.ViewIds;

/**
 * View binding for the checkout form layout.
 */
public final class CheckoutFormBinding implements ViewBinding {

    /**
     * The inflated root; bind stores the same NestedScrollView here and in scrollView.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final MaterialAutoCompleteTextView cityField;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final TextInputEditText nameField;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextInputEditText phoneField;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final MapViewInScrollView mapView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Chip saveChip;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final Chip cancelChip;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CheckoutFormBinding(
        @NonNull NestedScrollView root,
        @NonNull MaterialAutoCompleteTextView cityField,
        @NonNull TextInputLayout cityLayout,
        @NonNull TextInputEditText nameField,
        @NonNull TextInputLayout emailLayout,
        @NonNull Barrier barrier,
        @NonNull TextInputEditText phoneField,
        @NonNull TextInputLayout phoneLayout,
        @NonNull MapViewInScrollView mapView,
        @NonNull LinearLayout contentLayout,
        @NonNull NestedScrollView scrollView,
        @NonNull Chip saveChip,
        @NonNull AppCompatButton submitButton,
        @NonNull Chip cancelChip,
        @NonNull TextView titleText,
        @NonNull ImageView iconFirst,
        @NonNull ImageView iconSecond,
        @NonNull ImageView iconThird
    ) {
        this.root = root;
        this.cityField = cityField;
        this.cityLayout = cityLayout;
        this.nameField = nameField;
        this.emailLayout = emailLayout;
        this.barrier = barrier;
        this.phoneField = phoneField;
        this.phoneLayout = phoneLayout;
        this.mapView = mapView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.saveChip = saveChip;
        this.submitButton = submitButton;
        this.cancelChip = cancelChip;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static CheckoutFormBinding bind(@NonNull View rootView) {
        // id is reused for every lookup, so when one fails, missingView receives that view's id.
        // The lookup order decides which missing view is reported first.
        int id = ViewIds.cityField;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // the result under the declared type. A view of another class under this id fails here
        // with ClassCastException rather than returning null.
        MaterialAutoCompleteTextView cityField = ViewBindings.findChildViewById(rootView, id);
        if (cityField == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.cityLayout;
        TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
        if (cityLayout == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.nameField;
        TextInputEditText nameField = ViewBindings.findChildViewById(rootView, id);
        if (nameField == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.emailLayout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.phoneField;
        TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
        if (phoneField == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.phoneLayout;
        TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
        if (phoneLayout == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.mapView;
        MapViewInScrollView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missingView(rootView, id);
        }

        // No lookup here: the root itself is cast, so a layout whose root is not a
        // NestedScrollView throws ClassCastException, and only after the earlier lookups have
        // succeeded.
        NestedScrollView scrollView = (NestedScrollView) rootView;

        id = ViewIds.saveChip;
        Chip saveChip = ViewBindings.findChildViewById(rootView, id);
        if (saveChip == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.submitButton;
        AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.cancelChip;
        Chip cancelChip = ViewBindings.findChildViewById(rootView, id);
        if (cancelChip == null) {
            throw missingView(rootView, id);
        }

        // The field is named titleText, but the layout id it is bound to is checkoutTitle.
        id = ViewIds.checkoutTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.iconFirst;
        ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
        if (iconFirst == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.iconSecond;
        ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
        if (iconSecond == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.iconThird;
        ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
        if (iconThird == null) {
            throw missingView(rootView, id);
        }

        // scrollView appears twice: first as the root returned by getRoot, then as the public
        // scrollView field.
        return new CheckoutFormBinding(
            scrollView,
            cityField,
            cityLayout,
            nameField,
            emailLayout,
            barrier,
            phoneField,
            phoneLayout,
            mapView,
            contentLayout,
            scrollView,
            saveChip,
            submitButton,
            cancelChip,
            titleText,
            iconFirst,
            iconSecond,
            iconThird
        );
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missingView(...)
     * and the compiler treats that branch as ending there.
     */
    @NonNull
    private static NullPointerException missingView(@NonNull View rootView, int id) {
        // getResourceName gives the full name in package:type/entry form. If the id is not a
        // resource, it throws Resources.NotFoundException instead of this NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static CheckoutFormBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes inflate return the layout's own root; with true
        // it would return parent, and bind would search the wrong view. parent still supplies the
        // layout params.
        View root = inflater.inflate(LayoutIds.checkoutForm, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation, so the view passed to bind is the layout
            // root whatever attachToParent is.
            parent.addView(root);
        }
        // If bind throws for a missing view, the root has already been added to parent and stays
        // there.
        return bind(root);
    }
}
