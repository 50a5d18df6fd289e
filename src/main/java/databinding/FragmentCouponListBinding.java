package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** The views of the coupon list screen (fragment_coupon_list). */
public final class FragmentCouponListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView couponListHolder;
    public final TextView noCouponsLabel;

    private FragmentCouponListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        swipeRefreshLayout = rootView.findViewById(R.id.coupon_swipe_refresh);
        couponListHolder = rootView.findViewById(R.id.coupon_list_holder);
        noCouponsLabel = rootView.findViewById(R.id.no_coupons_label);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCouponListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentCouponListBinding((FrameLayout) root);
    }
}
