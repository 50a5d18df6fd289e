package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** The views of one coupon tile in the coupon list (coupon_item). */
public final class CouponItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageView;
    public final ImageView favoriteImageView;
    public final TextView titleTextView;
    public final TextView discountTextView;
    public final ImageView acceptancePointImageView;
    public final TextView acceptancePointTextView;
    public final TextView validUntilTextView;
    public final TextView titleText;
    public final ImageView logoImage;
    public final ImageView requestImage;
    public final ImageView pendingImage;

    private CouponItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        imageView = rootView.findViewById(R.id.coupon_image);
        favoriteImageView = rootView.findViewById(R.id.coupon_favorite);
        titleTextView = rootView.findViewById(R.id.coupon_title);
        discountTextView = rootView.findViewById(R.id.coupon_discount);
        acceptancePointImageView = rootView.findViewById(R.id.coupon_acceptance_point_icon);
        acceptancePointTextView = rootView.findViewById(R.id.coupon_acceptance_point);
        validUntilTextView = rootView.findViewById(R.id.coupon_valid_until);
        titleText = titleTextView;
        logoImage = imageView;
        requestImage = rootView.findViewById(R.id.coupon_request);
        pendingImage = rootView.findViewById(R.id.coupon_pending);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coupon_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new CouponItemBinding((LinearLayout) root);
    }
}
