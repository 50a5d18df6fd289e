package apdu;

import codec.DesKey;
import com.dravitro.digitization.loyalty.exceptions.InvalidInputException;
import util.ByteUtils;

import java.util.Arrays;

/**
 * Turns a SELECT command into its response. The kind is fixed once in the constructor, so
 * respond() always answers the same way for one command.
 */
public class ResponseSelector {
    // PPSE
    static final byte[] dataStorageFci = DesKey.fromHex("6F171E67391081B2D2720E2639E04D149FA1A468BC8FFF8777D24FFB77D490").toByteArray();

    /**
     * Compared against the data bytes of a SELECT with P1 4 and P2 12.
     */
    static final byte[] ppseAid = DesKey.fromHex("F045727374654875535348").toByteArray();

    /**
     * SELECT commands with any other P1 keep the whole command as their data, so these two
     * constants are compared against complete command bytes.
     */
    static final byte[] firstRecordAid = DesKey.fromHex("00A4000C020001").toByteArray();

    static final byte[] secondRecordAid = DesKey.fromHex("00A4000C020002").toByteArray();
    private final SelectCommand command;
    private final ResponseKind responseKind;

    public ResponseSelector(SelectCommand command) {
        this.command = command;
        this.responseKind = classify();
    }

    /**
     * Needs an exact byte-for-byte match; anything else, including null data, gives UNKNOWN.
     */
    private ResponseKind classify() {
        byte[] response = command.getData();
        if (matches(response, ppseAid)) {
            return ResponseKind.PPSE_AID;
        }
        if (matches(response, firstRecordAid)) {
            return ResponseKind.FIRST_RECORD;
        }
        if (matches(response, secondRecordAid)) {
            return ResponseKind.SECOND_RECORD;
        }
        return ResponseKind.UNKNOWN;
    }

    private byte[] recordResponse() {
        try {
            return ByteUtils.buildResponse(DesKey.fromHex("8040").toByteArray());
        } catch (InvalidInputException e) {
            // Fallback bytes, used only when building the response throws.
            return DesKey.fromChar('\u6f00').toByteArray();
        }
    }

    private byte[] dataStorageResponse() {
        try {
            return ByteUtils.buildResponse(dataStorageFci);
        } catch (InvalidInputException e) {
            return DesKey.fromChar('\u6f00').toByteArray();
        }
    }

    public final byte[] respond() {
        switch (responseKind) {
            case PPSE_AID:
                return dataStorageResponse();
            case FIRST_RECORD:
                // fall through
            case SECOND_RECORD:
                return recordResponse();
            default:
                return ByteUtils.defaultResponse();
        }
    }

    /**
     * A null on either side counts as no match instead of throwing.
     */
    private boolean matches(byte[] first, byte[] second) {
        return first != null && second != null && Arrays.equals(first, second);
    }

    enum ResponseKind {
        PPSE_AID, FIRST_RECORD, SECOND_RECORD, UNKNOWN
    }
}
