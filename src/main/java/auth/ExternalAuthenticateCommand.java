package auth;

import com.dravitro.digitization.loyalty.exceptions.InvalidP1P2Exception;

import command.ApduCommand;

/** EXTERNAL AUTHENTICATE: the reader's authentication data, kept for the reads after it. */
public final class ExternalAuthenticateCommand extends ApduCommand {
    private final byte[] authData;

    public ExternalAuthenticateCommand(byte[] bytes) {
        super(bytes);
        if (getP1() != 0 || getP2() != 0) {
            throw new InvalidP1P2Exception();
        }
        authData = getCommandData();
    }

    public byte[] getAuthData() {
        return authData;
    }

    public byte[] getResponse() {
        return new byte[]{(byte) 0x90, 0};
    }
}
