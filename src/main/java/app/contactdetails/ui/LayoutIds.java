/*
 * Exposes three layout resource ids, assigned from R.layout in the static initializer the first
 * time the class is used.
 */
package app.contactdetails.ui;

/**
 * Layout resource ids used by this module.
 */
public final class LayoutIds {
    public static final int cardLayoutResId;
    public static final int listItemLayoutResId;
    public static final int detailLayoutResId;

    static {
        cardLayoutResId = R.layout.fragment_contact_detail;
        listItemLayoutResId = R.layout.layout_contact_category;
        detailLayoutResId = R.layout.tabbed_activity;
    }
}
