/*
 * Binds a card layout whose root is a FrameLayout to typed references for three icons, a divider,
 * four text views and the root itself. inflate builds the tree from
 * AppBarLayoutFactory.frameCardLayout and passes it to bind. bind looks up eight children by
 * ToolbarIds entries whose names differ from the field names, and throws with the first missing
 * id's name. The frameTwo field and getRoot return the same FrameLayout.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class FrameCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerText;

    /**
     * frameTwo is not a child view. bind passes the root FrameLayout for it, so it and getRoot
     * refer to one object.
     */
    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Four parameters are ImageView or TextView in sequence, so a reordered argument in the call
     * from bind compiles unnoticed. Keep this order matched with that call.
     */
    private FrameCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconOne, @NonNull View divider, @NonNull TextView titleText, @NonNull ImageView iconTwo, @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull FrameLayout frameTwo, @NonNull TextView footerText, @NonNull ImageView iconThree) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.divider = divider;
        this.titleText = titleText;
        this.iconTwo = iconTwo;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.frameTwo = frameTwo;
        this.footerText = footerText;
        this.iconThree = iconThree;
    }

    @NonNull
    public static FrameCardBinding bind(@NonNull View view) {
        // The field names do not follow the ids. iconOne comes from trailingIcon, iconTwo from
        // statusIcon, subtitleText from emptyTitle, captionText from emptyMessage, footerText from
        // counterText and iconThree from avatarIcon. Change an id mapping here, not by renaming
        // fields.
        int id = ToolbarIds.trailingIcon;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconOne != null) {
            id = ToolbarIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = ToolbarIds.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ToolbarIds.statusIcon;
                    ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (iconTwo != null) {
                        id = ToolbarIds.emptyTitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = ToolbarIds.emptyMessage;
                            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (captionText != null) {
                                // The root is cast in the middle of the chain, before the
                                // counterText lookup. A root that is not a FrameLayout throws
                                // ClassCastException even when a later child is also missing.
                                FrameLayout frameLayout = (FrameLayout) view;
                                id = ToolbarIds.counterText;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footerText != null) {
                                    id = ToolbarIds.avatarIcon;
                                    ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (iconThree != null) {
                                        // frameLayout is passed twice, once as the root and once
                                        // as frameTwo.
                                        return new FrameCardBinding(frameLayout, iconOne, divider, titleText, iconTwo, subtitleText, captionText, frameLayout, footerText, iconThree);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the lookup that returned null. If the first six are found but
        // counterText is not, the message names ToolbarIds.counterText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FrameCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached below through addView,
        // which needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(AppBarLayoutFactory.frameCardLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
