/*
 * Decodes a MaxiCode symbol from a BitMatrix. BitMatrixParser reads the codewords, and
 * Reed-Solomon correction over the 64-element field repairs the primary block, then the secondary
 * block in two interleaved halves. The corrected data codewords go to DecodedBitStreamParser. An
 * uncorrectable block surfaces as ChecksumException and an unknown mode as FormatException.
 */
package barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import pa.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class BarcodeDecoder {

    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    // mode 0 corrects the whole block; modes 1 and 2 correct the even and odd interleaved codewords
    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        // Interleaved modes take every second codeword, so the buffer is half size. For example,
        // 84 data plus 40 ec codewords give 62 entries, corrected with 20 ec symbols per half.
        int[] codewordsInts = new int[(dataCodewords + ecCodewords) / (mode == 0 ? 1 : 2)];
        for (int i = 0; i < ecCodewords + dataCodewords; i++) {
            // Mode 1 keeps even offsets and mode 2 keeps odd ones, each stored at i/2. For mode 2,
            // offset 5 lands in slot 2.
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / (mode != 0 ? 2 : 1)] = codewordBytes[i + start] & 0xff;
            }
        }
        try {
            this.rsDecoder.decode(codewordsInts, ecCodewords / (mode != 0 ? 2 : 1));
            // Only data positions are written back; the ec codewords stay as read.
            for (int i = 0; i < dataCodewords; i++) {
                if (mode == 0 || i % 2 == mode - 1) {
                    codewordBytes[i + start] = (byte) codewordsInts[i / (mode != 0 ? 2 : 1)];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    public DecoderResult decode(BitMatrix bitMatrix, Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        byte[] codewords = new BitMatrixParser(bitMatrix).readCodewords();
        // The primary block (10 data plus 10 ec at offsets 0 to 19) is corrected first because the
        // mode is read from its first codeword.
        correctErrors(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 15;
        byte[] datawords;
        if (mode == 2 || mode == 3 || mode == 4) {
            // Modes 2 to 4 use 84 data and 40 ec secondary codewords starting at offset 20, giving
            // 10 + 84 = 94 datawords. Mode 5 uses 68 data and 56 ec, giving 78.
            correctErrors(codewords, 20, 84, 40, 1);
            correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        } else if (mode == 5) {
            correctErrors(codewords, 20, 68, 56, 1);
            correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            throw FormatException.getFormatInstance();
        }
        System.arraycopy(codewords, 0, datawords, 0, 10);
        // Skips the primary ec codewords at offsets 10 to 19. The first 10 datawords come from the
        // primary block and the rest from offset 20 onward.
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return DecodedBitStreamParser.decode(datawords, mode);
    }
}
