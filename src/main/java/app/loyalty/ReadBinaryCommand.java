package app.loyalty;

import com.dravitro.digitization.loyalty.exceptions.ConditionsOfUseNotSatisfiedException;

import codec.DesKey;
import command.ApduCommand;
import data.RecordData;
import util.ByteUtils;

/** READ BINARY of a selected file of the card record; file 2 is read only after authentication. */
public final class ReadBinaryCommand extends ApduCommand {
    private final byte[] authData;

    public ReadBinaryCommand(byte[] bytes, byte[] authData) {
        super(bytes);
        this.authData = authData;
    }

    /** 6F 00 when the card has no record or the record lacks the file. */
    public byte[] readRecord(Integer fileId, RecordData record) {
        if (fileId == 2 && authData == null) {
            throw new ConditionsOfUseNotSatisfiedException();
        }
        byte[] file = record == null ? null : record.getFile(fileId);
        if (file == null) {
            return DesKey.fromChar('\u6f00').toByteArray();
        }
        return ByteUtils.buildResponse(file);
    }
}
