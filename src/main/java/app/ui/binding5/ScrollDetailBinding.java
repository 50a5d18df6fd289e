/*
 * Holds typed references to two buttons, an image and a text inside a NestedScrollView root.
 * inflate inflates LayoutResources.scrollDetail and delegates to bind. bind finds the first
 * button, the second button, the image and the text in that order, and throws a
 * NullPointerException naming the first missing id. No public field here repeats the root; it is
 * reachable only through getRoot.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class ScrollDetailBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView bodyText;

    /**
     * Bound from IdRes.bodyImage, the third lookup in bind.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    private ScrollDetailBinding(
        @NonNull NestedScrollView rootView,
        @NonNull TextView bodyText,
        @NonNull ImageView iconImage,
        @NonNull Button firstButton,
        @NonNull Button secondButton
    ) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false returns the layout's own root for bind. When attachToParent is true the
        // parent must be non-null, since addView is called on it.
        View view = inflater.inflate(LayoutResources.scrollDetail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = IdRes.secondButton;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = IdRes.bodyImage;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = IdRes.bodyText;
                        TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                        if (bodyText != null) {
                            // The root is cast to NestedScrollView only here, after all four
                            // lookups succeed, so a root of another class throws
                            // ClassCastException rather than the missing-view error.
                            return new ScrollDetailBinding(
                                (NestedScrollView) rootView,
                                bodyText,
                                iconImage,
                                firstButton,
                                secondButton
                            );
                        }
                    }
                }
            }
        }
        // Example: both buttons exist but nothing carries IdRes.bodyImage, so id still holds it
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
