/*
 * Binds the views of a details header layout whose root is a ConstraintLayout. bind() looks up
 * sixteen child views by ID in a fixed order and stops at the first one missing, reporting its
 * resource name. It builds the binding only after all of them are found, so every public field is
 * non-null. inflate() creates the layout from Layouts.detailsHeader, optionally adds it to a
 * parent, and then delegates to bind(). getRoot() returns the root held privately.
 */
package places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import places.resources.Ids;
import places.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsHeaderBinding implements ViewBinding {

    public final ChipGroup chipGroup;

    /**
     * Set from the chip with ID chipFirst; actionDirections, actionEmail, actionPhone and
     * actionWeb take chipSecond to chipFifth in order.
     */
    public final Chip actionCoupon;

    public final Chip actionDirections;

    public final Chip actionEmail;

    public final Chip actionPhone;

    public final Chip actionWeb;

    public final HorizontalScrollView chipGroupScroller;

    public final TextView titleText;

    public final Barrier barrier;

    /**
     * Set from the view with ID subtitleText.
     */
    public final TextView openLabel;

    public final ImageView leadingIcon;

    public final ImageView trailingIcon;

    public final View divider;

    /**
     * Set from the view with ID footerText.
     */
    public final TextView captionText;

    /**
     * ratingStar comes from the view with ID actionIcon, and ratingValue from actionText.
     */
    public final ImageView ratingStar;

    public final TextView ratingValue;

    private final ConstraintLayout rootView;

    /**
     * Private, so bind() is the only way to create an instance, and it calls this only after every
     * lookup succeeded.
     */
    private DetailsHeaderBinding(ConstraintLayout constraintLayout, ChipGroup chipGroup, Chip chip, Chip chip2, Chip chip3, Chip chip4, Chip chip5, HorizontalScrollView horizontalScrollView, TextView textView, Barrier barrier, TextView textView2, ImageView imageView, ImageView imageView2, View view, TextView textView3, ImageView imageView3, TextView textView4) {
        rootView = constraintLayout;
        this.chipGroup = chipGroup;
        this.actionCoupon = chip;
        this.actionDirections = chip2;
        this.actionEmail = chip3;
        this.actionPhone = chip4;
        this.actionWeb = chip5;
        this.chipGroupScroller = horizontalScrollView;
        this.titleText = textView;
        this.barrier = barrier;
        this.openLabel = textView2;
        this.leadingIcon = imageView;
        this.trailingIcon = imageView2;
        this.divider = view;
        this.captionText = textView3;
        this.ratingStar = imageView3;
        this.ratingValue = textView4;
    }

    /**
     * The view must be a ConstraintLayout whose descendants carry all sixteen IDs. i always holds
     * the ID being looked up, so when a lookup returns null the nested ifs fall through with i
     * naming that view. Example: if chipGroup and chipFirst exist but chipSecond does not, i ends
     * as Ids.chipSecond and the exception reports that resource name.
     */
    public static DetailsHeaderBinding bind(View view) {
        int i = Ids.chipGroup;
        // findChildViewById searches the children of view, not view itself. A found view of the
        // wrong class throws ClassCastException at the cast.
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, i);
        if (chipGroup != null) {
            i = Ids.chipFirst;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, i);
            if (chip != null) {
                i = Ids.chipSecond;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(view, i);
                if (chip2 != null) {
                    i = Ids.chipThird;
                    Chip chip3 = (Chip) ViewBindings.findChildViewById(view, i);
                    if (chip3 != null) {
                        i = Ids.chipFourth;
                        Chip chip4 = (Chip) ViewBindings.findChildViewById(view, i);
                        if (chip4 != null) {
                            i = Ids.chipFifth;
                            Chip chip5 = (Chip) ViewBindings.findChildViewById(view, i);
                            if (chip5 != null) {
                                i = Ids.horizontalScroll;
                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                                if (horizontalScrollView != null) {
                                    i = Ids.titleText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = Ids.barrier;
                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                                        if (barrier != null) {
                                            i = Ids.subtitleText;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = Ids.leadingIcon;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView != null) {
                                                    i = Ids.trailingIcon;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView2 != null) {
                                                        i = Ids.divider;
                                                        // Kept as a plain View, so any view type with this
                                                        // ID is accepted.
                                                        View divider = ViewBindings.findChildViewById(view, i);
                                                        if (divider != null) {
                                                            i = Ids.footerText;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView3 != null) {
                                                                i = Ids.actionIcon;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView3 != null) {
                                                                    i = Ids.actionText;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView4 != null) {
                                                                        // The root is cast only here, after every child was
                                                                        // found. A root that is not a ConstraintLayout fails
                                                                        // now with ClassCastException instead of the
                                                                        // missing-view exception.
                                                                        return new DetailsHeaderBinding((ConstraintLayout) view, chipGroup, chip, chip2, chip3, chip4, chip5, horizontalScrollView, textView, barrier, textView2, imageView, imageView2, divider, textView3, imageView3, textView4);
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
        // Reached only when some lookup returned null. getResourceName turns the int in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view explicitly when requested. attachToParent true needs a non-null parent, or addView
     * throws NullPointerException.
     */
    public static DetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(Layouts.detailsHeader, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding runs after the optional addView, so a missing view throws after the layout is
        // already attached to the parent.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
