package command;

import com.dravitro.digitization.loyalty.exceptions.InvalidClaException;
import com.dravitro.digitization.loyalty.exceptions.InvalidCommandApduException;
import com.dravitro.digitization.loyalty.exceptions.InvalidInsException;

/**
 * A command APDU from the reader: CLA, INS, P1, P2, then Lc and data when present.
 */
public class ApduCommand {

    public enum Instruction { SELECT, SELECT_EF, READ_BINARY, CHALLENGE, EXTERNAL_AUTHENTICATE }

    private final byte[] bytes;
    private final Instruction instruction;

    public ApduCommand(byte[] bytes) {
        instruction = parseInstruction(bytes);
        if (instruction == null) {
            throw new InvalidInsException();
        }
        this.bytes = bytes;
    }

    /**
     * Null for an INS this card does not know. SELECT by name (P1 4) picks the application, any
     * other SELECT picks a file.
     */
    public static Instruction parseInstruction(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            throw new InvalidCommandApduException();
        }
        if (apdu[0] != 0) {
            throw new InvalidClaException();
        }
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                return apdu[2] == 4 ? Instruction.SELECT : Instruction.SELECT_EF;
            case 0xB0:
                return Instruction.READ_BINARY;
            case 0x84:
                return Instruction.CHALLENGE;
            case 0x82:
                return Instruction.EXTERNAL_AUTHENTICATE;
            default:
                return null;
        }
    }

    public final Instruction getInstruction() {
        return instruction;
    }

    public final int getP1() {
        return bytes[2] & 0xFF;
    }

    public final int getP2() {
        return bytes[3] & 0xFF;
    }

    /** The data after Lc; Lc must match the length of what follows it. */
    protected final byte[] getCommandData() {
        if (bytes.length < 6 || (bytes[4] & 0xFF) + 5 != bytes.length) {
            throw new com.dravitro.digitization.loyalty.exceptions.InvalidLcException();
        }
        byte[] data = new byte[bytes.length - 5];
        System.arraycopy(bytes, 5, data, 0, data.length);
        return data;
    }

    /** Le, the expected answer length; 0 stands for 256. */
    protected final int getLe() {
        if (bytes.length != 5) {
            throw new com.dravitro.digitization.loyalty.exceptions.InvalidLcException();
        }
        int le = bytes[4] & 0xFF;
        return le == 0 ? 256 : le;
    }
}
