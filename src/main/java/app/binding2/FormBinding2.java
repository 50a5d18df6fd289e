/*
 * Binds the 27 required views of the form layout, rooted in a NestedScrollView, into final fields.
 * inflate builds the layout and passes the new root to bind, and bind can also take a view
 * inflated elsewhere. bind finds each view by id in field order and returns the binding only when
 * all are present; otherwise it throws, naming the first missing id. Apart from the form-prefixed
 * ids, every id here is also looked up by DetailBinding, so both layouts must define them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import parking.res.Ids;
import res.LayoutIds;

public final class FormBinding2 implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    /**
     * Uses Ids.firstButton, the same id DetailBinding binds, while secondButton uses the
     * form-specific Ids.formSecondButton.
     */
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final TextView eighthText;
    @NonNull
    public final TextView ninthText;
    @NonNull
    public final TextView tenthText;
    @NonNull
    public final TextView eleventhText;
    @NonNull
    public final TextView twelfthText;
    @NonNull
    public final TextView thirteenthText;
    @NonNull
    public final AppCompatButton secondButton;
    /**
     * Found under Ids.formImage and looked up after secondButton, whereas DetailBinding looks up
     * its image before its second button, so the two constructors' parameter orders differ.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView fourteenthText;
    @NonNull
    public final TextView fifteenthText;
    @NonNull
    public final TextView sixteenthText;
    @NonNull
    public final TextView seventeenthText;
    @NonNull
    public final TextView eighteenthText;
    @NonNull
    public final Guideline thirdGuideline;
    @NonNull
    public final TextView nineteenthText;
    @NonNull
    public final TextView twentiethText;
    @NonNull
    public final TextView twentyFirstText;

    /**
     * The positional parameters, mostly TextViews, must be passed in exactly this order; swapping
     * two TextViews compiles and assigns views to the wrong fields.
     */
    private FormBinding2(@NonNull NestedScrollView rootView, @NonNull Guideline firstGuideline,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull Guideline secondGuideline,
            @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull AppCompatButton firstButton, @NonNull TextView seventhText,
            @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
            @NonNull TextView eleventhText, @NonNull TextView twelfthText,
            @NonNull TextView thirteenthText, @NonNull AppCompatButton secondButton,
            @NonNull ImageView image, @NonNull TextView fourteenthText,
            @NonNull TextView fifteenthText, @NonNull TextView sixteenthText,
            @NonNull TextView seventeenthText, @NonNull TextView eighteenthText,
            @NonNull Guideline thirdGuideline, @NonNull TextView nineteenthText,
            @NonNull TextView twentiethText, @NonNull TextView twentyFirstText) {
        this.rootView = rootView;
        this.firstGuideline = firstGuideline;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondGuideline = secondGuideline;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstButton = firstButton;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.secondButton = secondButton;
        this.image = image;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.seventeenthText = seventeenthText;
        this.eighteenthText = eighteenthText;
        this.thirdGuideline = thirdGuideline;
        this.nineteenthText = nineteenthText;
        this.twentiethText = twentiethText;
        this.twentyFirstText = twentyFirstText;
    }

    /**
     * Returns the NestedScrollView root stored by bind, typed narrower than ViewBinding requires.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout parameters; attaching is done separately below so that the
        // inflater returns the inflated view rather than parent.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view is added before bind,
            // so a failing bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding2 bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Each failed lookup breaks out of this block to the throw, with id naming the view that
        // was not found. For example, if only Ids.formImage is missing, every earlier lookup
        // succeeds, id stays at Ids.formImage, and its resource name appears in the message.
        missingId: {
            id = Ids.firstGuideline;
            // Searches below the root for the id and yields null if the layout lacks it. A view of
            // a different class under this id instead fails the implicit cast with
            // ClassCastException.
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = Ids.formFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = Ids.formSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = Ids.formThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = Ids.formFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = Ids.secondGuideline;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            // The shared ids start at fifthText here, while DetailBinding stores the same id in
            // eighthText, so code written against one binding cannot assume the same field name in
            // the other.
            id = Ids.sharedFirstText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = Ids.sharedSecondText;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = Ids.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Ids.formFifthText;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = Ids.formSixthText;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            id = Ids.sharedThirdText;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingId;
            }

            id = Ids.sharedFourthText;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingId;
            }

            // The form ids continue at Ids.formSeventhText in eleventhText, because field numbers
            // count every lookup, including the shared ones.
            id = Ids.formSeventhText;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingId;
            }

            id = Ids.formEighthText;
            TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
            if (twelfthText == null) {
                break missingId;
            }

            id = Ids.sharedFifthText;
            TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthText == null) {
                break missingId;
            }

            id = Ids.formSecondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Ids.formImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Ids.sharedSixthText;
            TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthText == null) {
                break missingId;
            }

            id = Ids.sharedSeventhText;
            TextView fifteenthText = ViewBindings.findChildViewById(rootView, id);
            if (fifteenthText == null) {
                break missingId;
            }

            id = Ids.sharedEighthText;
            TextView sixteenthText = ViewBindings.findChildViewById(rootView, id);
            if (sixteenthText == null) {
                break missingId;
            }

            id = Ids.sharedNinthText;
            TextView seventeenthText = ViewBindings.findChildViewById(rootView, id);
            if (seventeenthText == null) {
                break missingId;
            }

            id = Ids.sharedTenthText;
            TextView eighteenthText = ViewBindings.findChildViewById(rootView, id);
            if (eighteenthText == null) {
                break missingId;
            }

            // Like the first two Guidelines, this helper is a required lookup; removing it from
            // the layout makes bind throw.
            id = Ids.thirdGuideline;
            Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (thirdGuideline == null) {
                break missingId;
            }

            id = Ids.sharedEleventhText;
            TextView nineteenthText = ViewBindings.findChildViewById(rootView, id);
            if (nineteenthText == null) {
                break missingId;
            }

            id = Ids.sharedTwelfthText;
            TextView twentiethText = ViewBindings.findChildViewById(rootView, id);
            if (twentiethText == null) {
                break missingId;
            }

            id = Ids.sharedThirteenthText;
            TextView twentyFirstText = ViewBindings.findChildViewById(rootView, id);
            if (twentyFirstText == null) {
                break missingId;
            }

            // The cast requires a NestedScrollView root. The arguments follow the constructor
            // order, which matches the lookup order above.
            return new FormBinding2((NestedScrollView) rootView, firstGuideline, firstText,
                    secondText, thirdText, fourthText, secondGuideline, fifthText, sixthText,
                    firstButton, seventhText, eighthText, ninthText, tenthText, eleventhText,
                    twelfthText, thirteenthText, secondButton, image, fourteenthText,
                    fifteenthText, sixteenthText, seventeenthText, eighteenthText, thirdGuideline,
                    nineteenthText, twentiethText, twentyFirstText);
        }
        // Converts the failed id into its full resource name for the message;
        // Resources.getResourceName throws NotFoundException if the id does not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here is what makes every field of a returned binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
