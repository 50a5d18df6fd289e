/*
 * Binds a long form to typed fields: a dropdown and eight text inputs, each paired with its
 * TextInputLayout, plus a preview image and a save button. inflate builds the tree from
 * LayoutIds.multiFieldForm and hands it to bind, which finds twenty views by ID in order. It
 * returns an instance only when all of them exist, and reports the first absent one by resource
 * name in a NullPointerException. Field names such as address, city and door differ from the
 * numbered IDs, so the mapping lives only in bind. The root must be a NestedScrollView and is
 * returned by getRoot.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import account.LayoutIds;
import account.ViewIds;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiFieldFormBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Dropdown field found under ViewIds.dropdownField. It is a MaterialAutoCompleteTextView, not
     * a TextInputEditText like the other inputs.
     */
    @NonNull
    public final MaterialAutoCompleteTextView address;

    /**
     * The TextInputLayout around address, found under ViewIds.dropdownLayout. Each later Wrapper
     * field is likewise the layout found under the matching numbered Layout ID.
     */
    @NonNull
    public final TextInputLayout addressWrapper;

    /**
     * Found under ViewIds.firstInput. The inputs follow the IDs first through eighth as phone,
     * city, zipCode, houseNumber, building, floor, door and comment.
     */
    @NonNull
    public final TextInputEditText phone;

    @NonNull
    public final TextInputLayout phoneWrapper;

    @NonNull
    public final TextInputEditText city;

    @NonNull
    public final TextInputLayout cityWrapper;

    @NonNull
    public final TextInputEditText zipCode;

    @NonNull
    public final TextInputLayout zipCodeWrapper;

    @NonNull
    public final TextInputEditText houseNumber;

    @NonNull
    public final TextInputLayout houseNumberWrapper;

    @NonNull
    public final TextInputEditText building;

    @NonNull
    public final TextInputLayout buildingWrapper;

    /**
     * Found under ViewIds.previewImage. Its lookup sits between the fifth and sixth input pairs,
     * so that is where a missing image is reported.
     */
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextInputEditText floor;

    @NonNull
    public final TextInputLayout floorWrapper;

    @NonNull
    public final TextInputEditText door;

    @NonNull
    public final TextInputLayout doorWrapper;

    /**
     * Found under ViewIds.saveButton; the field name differs from the ID.
     */
    @NonNull
    public final AppCompatButton saveProfile;

    @NonNull
    public final TextInputEditText comment;

    @NonNull
    public final TextInputLayout commentWrapper;

    private MultiFieldFormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialAutoCompleteTextView address, @NonNull TextInputLayout addressWrapper, @NonNull TextInputEditText phone, @NonNull TextInputLayout phoneWrapper, @NonNull TextInputEditText city, @NonNull TextInputLayout cityWrapper, @NonNull TextInputEditText zipCode, @NonNull TextInputLayout zipCodeWrapper, @NonNull TextInputEditText houseNumber, @NonNull TextInputLayout houseNumberWrapper, @NonNull TextInputEditText building, @NonNull TextInputLayout buildingWrapper, @NonNull ImageView previewImage, @NonNull TextInputEditText floor, @NonNull TextInputLayout floorWrapper, @NonNull TextInputEditText door, @NonNull TextInputLayout doorWrapper, @NonNull AppCompatButton saveProfile, @NonNull TextInputEditText comment, @NonNull TextInputLayout commentWrapper) {
        this.rootView = rootView;
        this.address = address;
        this.addressWrapper = addressWrapper;
        this.phone = phone;
        this.phoneWrapper = phoneWrapper;
        this.city = city;
        this.cityWrapper = cityWrapper;
        this.zipCode = zipCode;
        this.zipCodeWrapper = zipCodeWrapper;
        this.houseNumber = houseNumber;
        this.houseNumberWrapper = houseNumberWrapper;
        this.building = building;
        this.buildingWrapper = buildingWrapper;
        this.previewImage = previewImage;
        this.floor = floor;
        this.floorWrapper = floorWrapper;
        this.door = door;
        this.doorWrapper = doorWrapper;
        this.saveProfile = saveProfile;
        this.comment = comment;
        this.commentWrapper = commentWrapper;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiFieldFormBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so breaking out of missingId on a null result
        // leaves it naming the missing view. If only the door field is absent, the first fifteen
        // lookups pass, the sixteenth sets id to ViewIds.seventhInput and breaks, and the message
        // names that resource rather than door.
        int id;
        missingId: {
            id = ViewIds.dropdownField;
            // The cast assumes this ID marks a MaterialAutoCompleteTextView. A view of another
            // type raises a ClassCastException rather than the missing-view exception.
            MaterialAutoCompleteTextView address = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = ViewIds.dropdownLayout;
            TextInputLayout addressWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressWrapper == null) {
                break missingId;
            }

            id = ViewIds.firstInput;
            TextInputEditText phone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = ViewIds.firstLayout;
            TextInputLayout phoneWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneWrapper == null) {
                break missingId;
            }

            id = ViewIds.secondInput;
            TextInputEditText city = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = ViewIds.secondLayout;
            TextInputLayout cityWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityWrapper == null) {
                break missingId;
            }

            id = ViewIds.thirdInput;
            TextInputEditText zipCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (zipCode == null) {
                break missingId;
            }

            id = ViewIds.thirdLayout;
            TextInputLayout zipCodeWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (zipCodeWrapper == null) {
                break missingId;
            }

            id = ViewIds.fourthInput;
            TextInputEditText houseNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (houseNumber == null) {
                break missingId;
            }

            id = ViewIds.fourthLayout;
            TextInputLayout houseNumberWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (houseNumberWrapper == null) {
                break missingId;
            }

            id = ViewIds.fifthInput;
            TextInputEditText building = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (building == null) {
                break missingId;
            }

            id = ViewIds.fifthLayout;
            TextInputLayout buildingWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (buildingWrapper == null) {
                break missingId;
            }

            id = ViewIds.previewImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = ViewIds.sixthInput;
            TextInputEditText floor = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (floor == null) {
                break missingId;
            }

            id = ViewIds.sixthLayout;
            TextInputLayout floorWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (floorWrapper == null) {
                break missingId;
            }

            id = ViewIds.seventhInput;
            TextInputEditText door = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (door == null) {
                break missingId;
            }

            id = ViewIds.seventhLayout;
            TextInputLayout doorWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (doorWrapper == null) {
                break missingId;
            }

            // saveButton is checked before the eighth pair. If both the button and the comment
            // field are missing, the message names the button's ID.
            id = ViewIds.saveButton;
            AppCompatButton saveProfile = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (saveProfile == null) {
                break missingId;
            }

            id = ViewIds.eighthInput;
            TextInputEditText comment = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = ViewIds.eighthLayout;
            TextInputLayout commentWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentWrapper == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all twenty lookups, so a wrong root
            // type shows up here as a ClassCastException.
            return new MultiFieldFormBinding((NestedScrollView) rootView, address,
                    addressWrapper, phone, phoneWrapper, city, cityWrapper, zipCode,
                    zipCodeWrapper, houseNumber, houseNumberWrapper, building, buildingWrapper, previewImage,
                    floor, floorWrapper, door, doorWrapper, saveProfile, comment,
                    commentWrapper);
        }
        // Built only after a break. getResourceName maps the int ID to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiFieldFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. When attachToParent is true
        // the root is added to it by hand, which needs a non-null parent, and bind runs
        // afterwards.
        View root = inflater.inflate(LayoutIds.multiFieldForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
