// Stand-in for the card SDK's client (the HCE card SDK is not served by the Maven registry here): only what the app calls.
package sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the SDK's push messages (the stand-in only keeps the payloads it was handed) and activates
 * phone cards: the stand-in knows no SMS code unless a test has registered one.
 */
public final class SdkClient {
    private static final SdkClient INSTANCE = new SdkClient();

    public final List<String> handledPayloads = new ArrayList<>();

    public static SdkClient getInstance() {
        return INSTANCE;
    }

    public void handlePushPayload(String payload) {
        handledPayloads.add(payload);
    }

    /** A phone card as the SDK hands it over after activation. */
    public static final class ActivatedCard {
        public final String cardNumber;
        public final String recordId;
        public final String publicKeyCertificatePan;
        public final String cardholderCertificatePan;

        ActivatedCard(String cardNumber, String recordId) {
            this.cardNumber = cardNumber;
            this.recordId = recordId;
            this.publicKeyCertificatePan = cardNumber;
            this.cardholderCertificatePan = cardNumber;
        }
    }

    private final Map<String, String> activations = new HashMap<>();

    /** The SMS code that the SDK's server would have sent to this address for this card. */
    public void addActivation(String email, String smsCode, String cardNumber) {
        activations.put(email + "\n" + smsCode, cardNumber);
    }

    public ActivatedCard activateCard(String email, String smsCode) {
        String cardNumber = activations.remove(email + "\n" + smsCode);
        if (cardNumber == null) {
            throw new IllegalStateException("activation refused");
        }
        return new ActivatedCard(cardNumber, "1");
    }
}
