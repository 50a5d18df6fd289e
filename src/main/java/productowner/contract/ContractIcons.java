package productowner.contract;

import com.obrevik.budapest13.R;

/** Icons of the product rows. */
public final class ContractIcons {
    public static final int info = R.drawable.ic_info;
}
