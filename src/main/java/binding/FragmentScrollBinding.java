/*
 * Binds the fragment_scroll layout, whose root is a NestedScrollView. bind resolves seven required
 * children by ID in sequence (title, icon, subtitle, value, footer, caption and action button) and
 * returns a holder exposing them as public fields. Lookup stops at the first absent ID and throws
 * a NullPointerException naming it, so a binding is either complete or not made.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FragmentScrollBinding implements ViewBinding {
    /**
     * The view bind was given, kept for getRoot.
     */
    private final NestedScrollView rootView;

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView footerView;
    public final TextView captionView;
    public final AppCompatButton actionButton;

    private FragmentScrollBinding(NestedScrollView rootView, TextView titleView, ImageView iconView, TextView subtitleView, TextView valueView, TextView footerView, TextView captionView, AppCompatButton actionButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.captionView = captionView;
        this.actionButton = actionButton;
    }

    public static FragmentScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean root) {
        // Inflated unattached, then added by hand when root is true; a null parent with root true
        // fails in addView.
        View view = inflater.inflate(LayoutIds.fragment_scroll, parent, false);
        if (root) parent.addView(view);
        return bind(view);
    }

    public static FragmentScrollBinding bind(View view) {
        // Each step overwrites id before its lookup, so on failure it holds the ID that did not
        // resolve; with scroll_icon absent, the message names scroll_icon and no later ID is
        // tried.
        int id = ViewIds.scroll_title;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.scroll_icon;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = ViewIds.scroll_subtitle;
                TextView subtitleView = ViewBindings.findChildViewById(view, id);
                if (subtitleView != null) {
                    id = ViewIds.scroll_value;
                    TextView valueView = ViewBindings.findChildViewById(view, id);
                    if (valueView != null) {
                        id = ViewIds.scroll_footer;
                        TextView footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                            id = ViewIds.scroll_caption;
                            TextView captionView = ViewBindings.findChildViewById(view, id);
                            if (captionView != null) {
                                id = ViewIds.scroll_action_button;
                                AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
                                if (actionButton != null) {
                                    // The root is cast only after all seven children resolve, so a
                                    // root that is not a NestedScrollView yields
                                    // ClassCastException, not the missing-view error.
                                    return new FragmentScrollBinding((NestedScrollView) view, titleView, iconView, subtitleView, valueView, footerView, captionView, actionButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the failed numeric ID back to its name for the exception message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
