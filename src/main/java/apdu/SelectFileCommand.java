package apdu;

import codec.DesKey;
import com.dravitro.digitization.loyalty.exceptions.InvalidCommandApduException;
import com.dravitro.digitization.loyalty.exceptions.InvalidInputException;
import com.dravitro.digitization.loyalty.exceptions.InvalidLcException;
import com.dravitro.digitization.loyalty.exceptions.InvalidP1P2Exception;

/**
 * A SELECT_EF command that must have P1 0, P2 12 and exactly two data bytes. The file id is
 * derived from those two bytes.
 */
public final class SelectFileCommand extends command.ApduCommand {
    private final Integer fileId;

    public SelectFileCommand(byte[] buf) {
        super(buf);
        if (getInstruction() != command.ApduCommand.Instruction.SELECT_EF) {
            throw new InvalidCommandApduException();
        }
        if (getP1() != 0 || getP2() != 12) {
            throw new InvalidP1P2Exception();
        }
        int len = buf[4] & 0xFF;
        // Lc must be exactly 2.
        if (len < 2 || len > 2) {
            throw new InvalidLcException();
        }
        // 5 header bytes (CLA, INS, P1, P2, Lc) precede the data
        if (len + 5 != buf.length) {
            throw new InvalidLcException();
        }
        // Each data byte is added after shifting the running value left 8 bits.
        int id = 0;
        for (int i = 0; i < len; i++) {
            id <<= 8;
            id += buf[i + 5] & 0xFF;
        }
        fileId = id;
    }

    /**
     * Returns the same record response as ResponseSelector, with the same fallback bytes if
     * building it throws.
     */
    public final byte[] recordResponse() {
        try {
            return util.ByteUtils.buildResponse(DesKey.fromHex("8040").toByteArray());
        } catch (InvalidInputException e) {
            return DesKey.fromChar('\u6f00').toByteArray();
        }
    }

    public Integer getFileId() {
        return fileId;
    }

}
