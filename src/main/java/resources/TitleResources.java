package resources;

import com.obrevik.budapest13.R;

/** The app bar titles of the legal pages. */
public final class TitleResources {
    public static final int DATA_PROCESSING = R.string.impressumTitleDataProcessing;
    public static final int TERMS_AND_CONDITIONS = R.string.impressumTitleTermsAndConditions;

    private TitleResources() {}
}
