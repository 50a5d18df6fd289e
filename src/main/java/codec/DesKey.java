package codec;

/**
 * Key and status bytes of the loyalty applet, written as hex text or as a two-byte status word.
 */
public final class DesKey {
    private final byte[] bytes;

    private DesKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public static DesKey fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new DesKey(out);
    }

    /** A status word such as '\u9000', high byte first. */
    public static DesKey fromChar(char word) {
        return new DesKey(new byte[]{(byte) (word >> 8), (byte) word});
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
