/*
 * Binds an inflated action panel layout to typed fields. inflate builds the view tree from
 * LayoutIds.actionPanel and hands its root to bind. bind finds nine required views beneath the
 * root by ID and binds the included details view through NamesBinding. It returns an instance only
 * when every lookup succeeded, since each field is final and set once in the private constructor.
 * A missing view ends bind with a NullPointerException naming that view's resource ID, and getRoot
 * returns the root cast to NestedScrollView.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import account.LayoutIds;
import account.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.obrevik.user.databinding.NamesBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final NamesBinding names;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatButton saveProfile;

    private ActionPanelBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleLabel, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull NamesBinding names, @NonNull AppCompatButton firstButton, @NonNull TextView statusLabel, @NonNull ImageView iconImage, @NonNull FrameLayout frameContainer, @NonNull AppCompatButton saveProfile) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.names = names;
        this.firstButton = firstButton;
        this.statusLabel = statusLabel;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.saveProfile = saveProfile;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and the labeled block
        // is left, id still holds the ID that failed. For example, if titleLabel and nameInput are
        // found but nameLayout is not, the break leaves id at ViewIds.nameLayout and the message
        // names that resource.
        int id;
        missingId: {
            id = ViewIds.panelTitleLabel;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ViewIds.nameEditText;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // The included details view is bound by NamesBinding, which checks the views inside
            // it at this point.
            id = ViewIds.includedDetails;
            View names = ViewBindings.findChildViewById(rootView, id);
            if (names == null) {
                break missingId;
            }
            NamesBinding binding_includedDetails = NamesBinding.bind(names);

            id = ViewIds.firstButton;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.statusLabel;
            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = ViewIds.panelIconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // saveProfile is found by the saveButton ID, the same ID MultiFieldFormBinding uses
            // for its saveButton.
            id = ViewIds.saveButton;
            AppCompatButton saveProfile = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (saveProfile == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a NestedScrollView fails here
            // with a ClassCastException even though every child was found.
            return new ActionPanelBinding((NestedScrollView) rootView, titleLabel, nameInput,
                    nameLayout, binding_includedDetails, firstButton, statusLabel, iconImage,
                    frameContainer, saveProfile);
        }
        // Reached only through a break, so id names the first view in lookup order that was
        // absent. getResourceName turns that int into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters can be taken from it, but attaching
        // is left to the next step. attachToParent true needs a non-null parent, and the root is
        // added before bind checks its children.
        View root = inflater.inflate(LayoutIds.actionPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
