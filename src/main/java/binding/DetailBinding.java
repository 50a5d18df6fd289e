/*
 * Binds the detail_content layout: inflate builds the view tree, and bind looks up eleven required
 * children by ID in a fixed order before constructing the holder. The first ID that does not
 * resolve stops the search and is named in a NullPointerException. One further text view,
 * notYetValidLabel, is optional: the constructor looks it up itself and stores null when the
 * layout lacks it, so callers must check it before use. The root ConstraintLayout is held both as
 * rootLayout for getRoot and as contentLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class DetailBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final View dividerView;
    public final TextView nameView;
    public final TextView dateView;
    public final AppCompatButton actionButton;
    public final TextView infoView;
    public final TextView statusView;
    public final TextView countView;
    public final TextView noteView;
    public final ConstraintLayout contentLayout;
    /**
     * May be null; unlike every other field it is not checked in bind.
     */
    public final TextView notYetValidLabel;

    private DetailBinding(ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, TextView priceView, View dividerView, ConstraintLayout contentLayout, TextView nameView, TextView dateView, AppCompatButton actionButton, TextView infoView, TextView statusView, TextView countView, TextView noteView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.dateView = dateView;
        this.actionButton = actionButton;
        this.infoView = infoView;
        this.statusView = statusView;
        this.countView = countView;
        this.noteView = noteView;
        // Searched under rootLayout after the required fields are set;
        // ViewBindings.findChildViewById returns null when no child has this ID, which is what
        // makes the label optional.
        this.notYetValidLabel = ViewBindings.findChildViewById(rootLayout, ViewIds.detail_not_yet_valid);
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean root) {
        // Inflated with attachToParent false and added afterwards when root is true, which then
        // requires a non-null parent.
        View view = inflater.inflate(LayoutIds.detail_content, parent, false);
        if (root) parent.addView(view);
        return bind(view);
    }

    public static DetailBinding bind(View view) {
        int id = ViewIds.detail_title;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            // The shared detail_text_first and detail_text_second IDs fill subtitleView and
            // priceView here.
            id = ViewIds.detail_text_first;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
                id = ViewIds.detail_text_second;
                TextView priceView = ViewBindings.findChildViewById(view, id);
                if (priceView != null) {
                    id = ViewIds.detail_divider;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        // The root is cast only after the title, both texts and the divider
                        // resolve, so a missing one of those is reported as NullPointerException
                        // before a non-ConstraintLayout root would raise ClassCastException.
                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                        id = ViewIds.detail_name;
                        TextView nameView = ViewBindings.findChildViewById(view, id);
                        if (nameView != null) {
                            id = ViewIds.detail_date;
                            TextView dateView = ViewBindings.findChildViewById(view, id);
                            if (dateView != null) {
                                id = ViewIds.detail_action_button;
                                AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
                                if (actionButton != null) {
                                    // row_text_first through row_text_fourth fill infoView,
                                    // statusView, countView and noteView in that order.
                                    id = ViewIds.row_text_first;
                                    TextView infoView = ViewBindings.findChildViewById(view, id);
                                    if (infoView != null) {
                                        id = ViewIds.row_text_second;
                                        TextView statusView = ViewBindings.findChildViewById(view, id);
                                        if (statusView != null) {
                                            id = ViewIds.row_text_third;
                                            TextView countView = ViewBindings.findChildViewById(view, id);
                                            if (countView != null) {
                                                id = ViewIds.row_text_fourth;
                                                TextView noteView = ViewBindings.findChildViewById(view, id);
                                                if (noteView != null) {
                                                    // contentLayout is passed twice, as rootLayout and
                                                    // as contentLayout.
                                                    return new DetailBinding(contentLayout, titleView, subtitleView, priceView, dividerView, contentLayout, nameView, dateView, actionButton, infoView, statusView, countView, noteView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the one that failed; if only detail_date is
        // absent, the message ends with its resource name.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
