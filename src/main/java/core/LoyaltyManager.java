package core;

import android.content.Context;

import com.dravitro.digitization.loyalty.hce.HceSessionBase;

import hce.HceTokenData;
import model.ActivationMode;
import model.HceState;
import store.LoyaltyDataStore;

/**
 * The phone card session of the HCE service, reading its card and records from the store.
 */
public final class LoyaltyManager extends HceSessionBase {
    private static LoyaltyManager instance;

    private final ActivationMode activationMode = ActivationMode.ON_UNLOCKED_SCREEN;
    private final HceState hceState = HceState.DISABLED;
    private HceTokenData selectedCard;

    private LoyaltyManager(Context context) {
        setDelegate(new LoyaltyDataStore(context));
    }

    public static void initialize(Context context, String keyAlias) {
        instance = new LoyaltyManager(context.getApplicationContext());
    }

    public static LoyaltyManager getInstance() {
        return instance;
    }

    public ActivationMode getActivationMode() {
        return activationMode;
    }

    public HceState getHceState() {
        return hceState;
    }

    /** Chosen for one payment only; the default card answers otherwise. */
    public HceTokenData getSelectedCard() {
        return selectedCard;
    }

    public HceTokenData getDefaultCard() {
        return getDelegate().getDefaultCard();
    }
}
