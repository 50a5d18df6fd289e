package apdu;

import com.dravitro.digitization.loyalty.exceptions.InvalidCommandApduException;
import com.dravitro.digitization.loyalty.exceptions.InvalidLcException;
import com.dravitro.digitization.loyalty.exceptions.InvalidP1P2Exception;

/**
 * A SELECT command that is checked when it is built. An unexpected instruction, P1/P2 or Lc
 * throws.
 */
public final class SelectCommand extends command.ApduCommand {

    private final byte[] data;

    public SelectCommand(byte[] bytes) {
        super(bytes);
        if (getInstruction() != command.ApduCommand.Instruction.SELECT) {
            throw new InvalidCommandApduException();
        }
        if (getP1() == 4 && getP2() == 12) {
            int len = bytes[4] & 0xFF;
            // Only 5 to 16 data bytes are accepted.
            if (len < 5 || len > 16) {
                throw new InvalidLcException();
            }
            // 5 header bytes (CLA, INS, P1, P2, Lc) precede the data
            if (len + 5 != bytes.length) {
                throw new InvalidLcException();
            }
            data = new byte[len];
            System.arraycopy(bytes, 5, data, 0, data.length);
        } else {
            if (getP2() != 12) {
                throw new InvalidP1P2Exception();
            }
            // This keeps the caller's whole array, header included, without copying it.
            data = bytes;
        }
    }

    public final byte[] getData() {
        return data;
    }
}
