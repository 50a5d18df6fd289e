package util;

import com.dravitro.digitization.loyalty.exceptions.InvalidInputException;

/**
 * Builds response APDUs: data followed by a status word.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The data followed by 90 00; at most 256 data bytes fit a short response. */
    public static byte[] buildResponse(byte[] data) {
        if (data == null || data.length > 256) {
            throw new InvalidInputException();
        }
        byte[] out = new byte[data.length + 2];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = (byte) 0x90;
        return out;
    }

    /** 6A 82: the file or application is not found. */
    public static byte[] defaultResponse() {
        return new byte[]{(byte) 0x6A, (byte) 0x82};
    }
}
