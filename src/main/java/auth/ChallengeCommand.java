package auth;

import com.dravitro.digitization.loyalty.exceptions.InvalidP1P2Exception;

import java.security.SecureRandom;

import command.ApduCommand;
import util.ByteUtils;

/** GET CHALLENGE: answers Le random bytes for the reader to sign. */
public final class ChallengeCommand extends ApduCommand {
    private final byte[] challenge;

    public ChallengeCommand(byte[] bytes) {
        super(bytes);
        if (getP1() != 0 || getP2() != 0) {
            throw new InvalidP1P2Exception();
        }
        challenge = new byte[getLe()];
        new SecureRandom().nextBytes(challenge);
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getResponse() {
        return ByteUtils.buildResponse(challenge);
    }
}
