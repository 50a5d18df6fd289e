// Stand-in for the card SDK's client (the HCE card SDK is not served by the Maven registry here): only what the app calls.
package sdk;

import java.util.ArrayList;
import java.util.List;

/** Takes the SDK's push messages; the stand-in only keeps the payloads it was handed. */
public final class SdkClient {
    private static final SdkClient INSTANCE = new SdkClient();

    public final List<String> handledPayloads = new ArrayList<>();

    public static SdkClient getInstance() {
        return INSTANCE;
    }

    public void handlePushPayload(String payload) {
        handledPayloads.add(payload);
    }
}
