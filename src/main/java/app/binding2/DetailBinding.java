/*
 * Gives typed access to the 29 required views of the detail layout, all under a NestedScrollView
 * root. inflate creates the layout under an optional parent and passes the new view to bind. bind
 * checks each view in the order of the fields and throws on the first one missing. Every id it
 * uses besides the detail-prefixed ones is also looked up by FormBinding2, so both layouts must
 * contain views with those ids. Field names number the views by lookup position, not by the id
 * they come from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import parking.res.Ids;
import res.LayoutIds;

public final class DetailBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * A Barrier is a ConstraintLayout helper that places itself from the views it references; it
     * is still a required lookup, so the layout must contain it.
     */
    @NonNull
    public final Barrier barrier;
    /**
     * Guidelines are ConstraintLayout positioning helpers; all three bound here are required by
     * bind just like the visible views.
     */
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final TextView eighthText;
    @NonNull
    public final TextView ninthText;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final TextView tenthText;
    @NonNull
    public final TextView eleventhText;
    @NonNull
    public final TextView twelfthText;
    @NonNull
    public final TextView thirteenthText;
    @NonNull
    public final TextView fourteenthText;
    /**
     * The only ImageView in this binding, found under Ids.detailImage.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView fifteenthText;
    @NonNull
    public final TextView sixteenthText;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final TextView seventeenthText;
    @NonNull
    public final TextView eighteenthText;
    @NonNull
    public final TextView nineteenthText;
    @NonNull
    public final Guideline thirdGuideline;
    @NonNull
    public final TextView twentiethText;
    @NonNull
    public final TextView twentyFirstText;
    @NonNull
    public final TextView twentySecondText;

    /**
     * Nearly all parameters are TextViews, so swapping two of them here or in the call in bind
     * still compiles and places views in the wrong fields. The argument order must match the
     * lookup order in bind.
     */
    private DetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull Barrier barrier, @NonNull Guideline firstGuideline,
            @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView sixthText, @NonNull TextView seventhText,
            @NonNull Guideline secondGuideline, @NonNull TextView eighthText,
            @NonNull TextView ninthText, @NonNull AppCompatButton firstButton,
            @NonNull TextView tenthText, @NonNull TextView eleventhText,
            @NonNull TextView twelfthText, @NonNull TextView thirteenthText,
            @NonNull TextView fourteenthText, @NonNull ImageView image,
            @NonNull TextView fifteenthText, @NonNull TextView sixteenthText,
            @NonNull AppCompatButton secondButton, @NonNull TextView seventeenthText,
            @NonNull TextView eighteenthText, @NonNull TextView nineteenthText,
            @NonNull Guideline thirdGuideline, @NonNull TextView twentiethText,
            @NonNull TextView twentyFirstText, @NonNull TextView twentySecondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.barrier = barrier;
        this.firstGuideline = firstGuideline;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.secondGuideline = secondGuideline;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.firstButton = firstButton;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.image = image;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.secondButton = secondButton;
        this.seventeenthText = seventeenthText;
        this.eighteenthText = eighteenthText;
        this.nineteenthText = nineteenthText;
        this.thirdGuideline = thirdGuideline;
        this.twentiethText = twentiethText;
        this.twentyFirstText = twentyFirstText;
        this.twentySecondText = twentySecondText;
    }

    /**
     * Returns the NestedScrollView itself, narrowing ViewBinding's getRoot return type so callers
     * need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the call returns the new view and not parent; a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(LayoutIds.detail, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent. The view is added before bind
            // runs, so it stays attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // A break jumps past the final return to the throw below, leaving id equal to the lookup
        // that failed. Lookups after it never run, so when several views are missing only the
        // first in this order is reported.
        missingId: {
            id = Ids.detailFirstText;
            // findChildViewById returns null when no view below the root has this id. The result
            // is assigned to the declared type, so a view of another class with this id throws
            // ClassCastException instead of taking the missing-view path.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = Ids.detailSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Layout helpers such as this Barrier and the Guidelines are checked the same way, so
            // taking one out of the layout makes bind fail.
            id = Ids.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = Ids.firstGuideline;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = Ids.detailThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = Ids.detailFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = Ids.detailFifthText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = Ids.detailSixthText;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = Ids.detailSeventhText;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = Ids.secondGuideline;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // From here the shared ids that FormBinding2 also uses begin. For example, eighthText
            // gets Ids.sharedFirstText, which FormBinding2 stores in its fifthText, so the same
            // view id sits under different field names in the two bindings.
            id = Ids.sharedFirstText;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = Ids.sharedSecondText;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = Ids.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Ids.sharedThirdText;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            id = Ids.sharedFourthText;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingId;
            }

            id = Ids.sharedFifthText;
            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
            if (twelfthText == null) {
                break missingId;
            }

            // The detail ids resume at Ids.detailEighthText while the field is thirteenthText.
            // Field names count every lookup, whereas the id names count only the detail-prefixed
            // ones.
            id = Ids.detailEighthText;
            TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthText == null) {
                break missingId;
            }

            id = Ids.detailNinthText;
            TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthText == null) {
                break missingId;
            }

            id = Ids.detailImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Ids.sharedSixthText;
            TextView fifteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fifteenthText == null) {
                break missingId;
            }

            id = Ids.sharedSeventhText;
            TextView sixteenthText = ViewBindings.findChildViewById(rootView, id);
            if (sixteenthText == null) {
                break missingId;
            }

            // The second button uses a detail-prefixed id, while firstButton uses Ids.firstButton,
            // which FormBinding2 also requires.
            id = Ids.detailSecondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Ids.sharedEighthText;
            TextView seventeenthText = ViewBindings.findChildViewById(rootView, id);
            if (seventeenthText == null) {
                break missingId;
            }

            id = Ids.sharedNinthText;
            TextView eighteenthText = ViewBindings.findChildViewById(rootView, id);
            if (eighteenthText == null) {
                break missingId;
            }

            id = Ids.sharedTenthText;
            TextView nineteenthText = ViewBindings.findChildViewById(rootView, id);
            if (nineteenthText == null) {
                break missingId;
            }

            // The third Guideline is looked up between the shared tenth and eleventh texts; its
            // place here sets its position in the constructor call.
            id = Ids.thirdGuideline;
            Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (thirdGuideline == null) {
                break missingId;
            }

            id = Ids.sharedEleventhText;
            TextView twentiethText = ViewBindings.findChildViewById(rootView, id);
            if (twentiethText == null) {
                break missingId;
            }

            id = Ids.sharedTwelfthText;
            TextView twentyFirstText = ViewBindings.findChildViewById(rootView, id);
            if (twentyFirstText == null) {
                break missingId;
            }

            id = Ids.sharedThirteenthText;
            TextView twentySecondText = ViewBindings.findChildViewById(rootView, id);
            if (twentySecondText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView. The arguments follow the
            // constructor's parameter order, which is the lookup order above.
            return new DetailBinding((NestedScrollView) rootView, firstText, secondText, barrier,
                    firstGuideline, thirdText, fourthText, fifthText, sixthText, seventhText,
                    secondGuideline, eighthText, ninthText, firstButton, tenthText, eleventhText,
                    twelfthText, thirteenthText, fourteenthText, image, fifteenthText, sixteenthText,
                    secondButton, seventeenthText, eighteenthText, nineteenthText, thirdGuideline,
                    twentiethText, twentyFirstText, twentySecondText);
        }
        // getResourceName turns the numeric id into its full package, type and entry name for the
        // message, and throws Resources.NotFoundException if the id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null is what lets every field of a returned binding
        // be used without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
