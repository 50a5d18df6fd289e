/*
 * Binds a details screen whose root is a NestedScrollView to typed fields: a title, a header, four
 * dividers, four icons, four ConstraintLayout groups and seven value text views. inflate builds
 * the tree from AppBarLayoutFactory.detailsLayout and passes it to bind. bind makes twenty-one
 * lookups in a fixed order and builds the binding only if every one returns a view; otherwise it
 * throws with the name of the first id that was not found. Screens fill the text and icon fields
 * and toggle the groups through these references, and use getRoot as the view to display.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class DetailsBinding implements ViewBinding {
    private final NestedScrollView rootView;

    @NonNull
    public final TextView detailTitle;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerTwo;

    /**
     * Each Group is a ConstraintLayout helper found by id, and changing its visibility applies to
     * every view the layout lists as its member. It does not contain those views as children.
     */
    @NonNull
    public final Group groupFour;

    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupThree;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueSeven;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueTwo;

    /**
     * The parameter order here is not the field declaration order: groupOne and groupTwo come
     * before the icons, and groupThree and groupFour come after them. Many parameters share a
     * type, so swapping two ImageView or TextView arguments in the call from bind still compiles
     * and silently wires the wrong view to a field. Any change here must be matched in that call.
     */
    private DetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView detailTitle, @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour, @NonNull Group groupOne, @NonNull Group groupTwo, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull Group groupThree, @NonNull Group groupFour, @NonNull TextView headerText, @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull TextView valueFive, @NonNull TextView valueSix, @NonNull TextView valueSeven) {
        this.rootView = rootView;
        this.detailTitle = detailTitle;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.headerText = headerText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View view) {
        // id always holds the resource id of the lookup in progress. When a lookup returns null,
        // control falls through every nested if to the throw, which reports that id.
        int id = ToolbarIds.detailTitle;
        TextView detailTitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (detailTitle != null) {
            id = ToolbarIds.dividerOne;
            // The dividers are kept as plain View with no cast, so any view type carrying these
            // ids is accepted.
            View dividerOne = ViewBindings.findChildViewById(view, id);
            if (dividerOne != null) {
                id = ToolbarIds.dividerTwo;
                View dividerTwo = ViewBindings.findChildViewById(view, id);
                if (dividerTwo != null) {
                    id = ToolbarIds.dividerThree;
                    View dividerThree = ViewBindings.findChildViewById(view, id);
                    if (dividerThree != null) {
                        id = ToolbarIds.dividerFour;
                        View dividerFour = ViewBindings.findChildViewById(view, id);
                        if (dividerFour != null) {
                            id = ToolbarIds.groupOne;
                            // These casts throw ClassCastException if the layout gives the id to a
                            // view of another type. That failure escapes bind before the
                            // missing-view check can run.
                            Group groupOne = (Group) ViewBindings.findChildViewById(view, id);
                            if (groupOne != null) {
                                id = ToolbarIds.groupTwo;
                                Group groupTwo = (Group) ViewBindings.findChildViewById(view, id);
                                if (groupTwo != null) {
                                    id = ToolbarIds.iconOne;
                                    ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (iconOne != null) {
                                        id = ToolbarIds.iconTwo;
                                        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (iconTwo != null) {
                                            id = ToolbarIds.iconThree;
                                            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (iconThree != null) {
                                                id = ToolbarIds.iconFour;
                                                ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (iconFour != null) {
                                                    // The last two groups are looked up after the four
                                                    // icons. This order decides which missing id is
                                                    // reported when several are absent at once.
                                                    id = ToolbarIds.groupThree;
                                                    Group groupThree = (Group) ViewBindings.findChildViewById(view, id);
                                                    if (groupThree != null) {
                                                        id = ToolbarIds.groupFour;
                                                        Group groupFour = (Group) ViewBindings.findChildViewById(view, id);
                                                        if (groupFour != null) {
                                                            id = ToolbarIds.headerText;
                                                            TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (headerText != null) {
                                                                // The seven value lookups run from valueOne to
                                                                // valueSeven. If both valueTwo and valueFive are
                                                                // missing, only valueTwo is named, because the chain
                                                                // stops at the first null.
                                                                id = ToolbarIds.valueOne;
                                                                TextView valueOne = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (valueOne != null) {
                                                                    id = ToolbarIds.valueTwo;
                                                                    TextView valueTwo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (valueTwo != null) {
                                                                        id = ToolbarIds.valueThree;
                                                                        TextView valueThree = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (valueThree != null) {
                                                                            id = ToolbarIds.valueFour;
                                                                            TextView valueFour = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (valueFour != null) {
                                                                                id = ToolbarIds.valueFive;
                                                                                TextView valueFive = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (valueFive != null) {
                                                                                    id = ToolbarIds.valueSix;
                                                                                    TextView valueSix = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (valueSix != null) {
                                                                                        id = ToolbarIds.valueSeven;
                                                                                        TextView valueSeven = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (valueSeven != null) {
                                                                                            // The root is cast to NestedScrollView only after
                                                                                            // all twenty-one children are found. A root of
                                                                                            // another type therefore throws ClassCastException
                                                                                            // only when the layout is otherwise complete.
                                                                                            return new DetailsBinding((NestedScrollView) view, detailTitle, dividerOne, dividerTwo, dividerThree, dividerFour, groupOne, groupTwo, iconOne, iconTwo, iconThree, iconFour, groupThree, groupFour, headerText, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven);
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
        // This line is reached only after a lookup returns null. getResourceName turns the failing
        // id into its full resource name for the message. If that id cannot be resolved, the
        // Resources call throws its own exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is supplied only so that the inflater can create matching layout params, and
        // the view is not attached here. With attachToParent true and a null viewGroup, the
        // addView call below throws NullPointerException.
        View root = layoutInflater.inflate(AppBarLayoutFactory.detailsLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind checks the newly inflated tree at once, so a layout file that lacks any expected id
        // fails here, at inflation, and not later when a field is used.
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // This is the same NestedScrollView object that bind received, cast but not wrapped.
        return this.rootView;
    }
}
