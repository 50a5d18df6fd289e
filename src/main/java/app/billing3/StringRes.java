package app.billing3;

import com.obrevik.budapest13.R;

/** Texts of the billing details screen. */
public final class StringRes {
    public static final int billingAddBillingDetailsLabel = R.string.billingAddBillingDetailsLabel;
    public static final int billingEditBillingDetailsLabel = R.string.billingEditBillingDetailsLabel;
    public static final int billingDeleteTitle = R.string.billingDeleteTitle;
    public static final int billingDeleteMessage = R.string.billingDeleteMessage;
    public static final int billingDeleteConfirm = R.string.billingDeleteConfirm;
    public static final int billingDeleteCancel = R.string.billingDeleteCancel;
    public static final int cameraPermissionRequestCode = R.string.cameraPermissionRequestCode;
}
