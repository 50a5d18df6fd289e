/*
 * Holds typed references to the views of the detail header layout, so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind. bind looks up eight
 * required child views in a fixed order, then either wraps them in a new instance or throws for
 * the first one it cannot find. The private constructor sets each field once, and none of them
 * change afterwards.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Barrier barrier;
    public final TextView descriptionText;
    public final View divider;
    public final ImageView imageFirst;
    public final ImageView imageFourth;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, so bind must pass each view in exactly
     * this position. Swapping two ImageView arguments would still compile but would bind the wrong
     * view.
     */
    private DetailHeaderBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, ImageView imageView4, View view, TextView textView2, Barrier barrier) {
        this.root = constraintLayout;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.titleText = textView;
        this.imageThird = imageView3;
        this.imageFourth = imageView4;
        this.divider = view;
        this.descriptionText = textView2;
        this.barrier = barrier;
    }

    public static DetailHeaderBinding bind(View view) {
        // id holds the ID of the most recent lookup, so a null result leaves it naming that view
        // for the exception below. For example, if imageFirst is found but secondItem is not, the
        // message names secondItem.
        int id = R.id.imageFirst;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // imageSecond is looked up under R.id.secondItem, an ID that ScrollMapBinding casts to
            // Chip. The view under it in each layout must match the type its binding expects.
            id = R.id.secondItem;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.detailTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.imageThird;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.imageFourth;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.detailDivider;
                            View findChildViewById = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById != null) {
                                id = R.id.infoText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.barrier;
                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                    if (barrier != null) {
                                        // Casting the root to ConstraintLayout throws
                                        // ClassCastException if the layout's root is some other
                                        // type.
                                        return new DetailHeaderBinding((ConstraintLayout) view, imageView, imageView2, textView, imageView3, imageView4, findChildViewById, textView2, barrier);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DetailHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching. Adding
        // afterwards keeps the returned root as the inflated view. viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.detail_header_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
