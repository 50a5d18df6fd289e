package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

import data.RecordData;
import hce.HceTokenData;

/**
 * Keeps the phone card and its record files in the app's preferences.
 */
public class LoyaltyDataStore {
    private final SharedPreferences preferences;

    public LoyaltyDataStore(Context context) {
        preferences = context.getSharedPreferences("digitization-loyalty", Context.MODE_PRIVATE);
    }

    /** Stores the token as the default card, with its two certificate PANs as files 1 and 2. */
    public void initialize(HceTokenData token, String publicKeyCertificatePan, String dsrpSRPCardholderCertificatePan) {
        preferences.edit()
                .putString("card", token.getCardNumber())
                .putString("record", token.getRecordId())
                .putString("file1:" + token.getRecordId(), publicKeyCertificatePan)
                .putString("file2:" + token.getRecordId(), dsrpSRPCardholderCertificatePan)
                .apply();
    }

    public HceTokenData getDefaultCard() {
        String card = preferences.getString("card", null);
        return card == null ? null : new HceTokenData(card, preferences.getString("record", ""));
    }

    public RecordData getRecord(String recordId) {
        String first = preferences.getString("file1:" + recordId, null);
        String second = preferences.getString("file2:" + recordId, null);
        if (first == null || second == null) {
            return null;
        }
        return new RecordData(first.getBytes(StandardCharsets.US_ASCII), second.getBytes(StandardCharsets.US_ASCII));
    }
}
