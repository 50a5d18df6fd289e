/*
 * Answers NFC reader commands to emulate a loyalty card, and reports how each contactless session
 * ended through in-process local broadcasts. processCommandApdu dispatches on the parsed
 * instruction: SELECT checks LoyaltyManager's activation mode and picks the card, SELECT_EF and
 * EXTERNAL_AUTHENTICATE store a file id and authentication data, and READ_BINARY uses all three to
 * read the card's record. Failures send an error response through sendResponseApdu, return null
 * and record a TransactionOutcome in a shared field. onDeactivated broadcasts that outcome after a
 * link loss, then resets it along with the card and authentication data.
 */
package com.dravitro.digitization.loyalty.hce;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

import command.ApduCommand;

import auth.ChallengeCommand;
import auth.ExternalAuthenticateCommand;

import com.dravitro.digitization.loyalty.exceptions.ConditionsOfUseNotSatisfiedException;
import com.dravitro.digitization.loyalty.exceptions.InvalidClaException;
import com.dravitro.digitization.loyalty.exceptions.InvalidCommandApduException;
import com.dravitro.digitization.loyalty.exceptions.InvalidInsException;
import com.dravitro.digitization.loyalty.exceptions.InvalidLcException;
import com.dravitro.digitization.loyalty.exceptions.InvalidP1P2Exception;

import core.LoyaltyManager;

import hce.HceTokenData;

import model.ActivationMode;
import model.HceState;
import model.TransactionOutcome;

import org.apache.commons.codec.binary.Hex;

import app.loyalty.ReadBinaryCommand;

import apdu.ResponseSelector;
import apdu.SelectCommand;
import apdu.SelectFileCommand;

import codec.DesKey;

public class HceLoyaltyService extends HostApduService {

    /**
     * Card chosen by the last SELECT. READ_BINARY refuses to run while it is null, and
     * onDeactivated clears it, so each session must SELECT again.
     */
    private HceTokenData activeCard = null;

    /**
     * File id from the latest SELECT_EF. The finally block of processCommandApdu clears it after
     * every other command, so each READ_BINARY needs a SELECT_EF right before it.
     */
    private Integer selectedFile = null;

    private byte[] challengeData = null;
    /**
     * Taken from the last EXTERNAL_AUTHENTICATE and handed to ReadBinaryCommand. It stays null
     * until that command arrives and is cleared on deactivation.
     */
    private byte[] authData = null;

    /**
     * Starts as CONNECTION_LOST_ERROR so that a session dropped before any outcome is recorded is
     * reported as a lost connection. onDeactivated restores this value.
     */
    private TransactionOutcome transactionOutcome = TransactionOutcome.CONNECTION_LOST_ERROR;


    /**
     * Every broadcast method sends the same action with a different TransactionOutcome extra
     * through LocalBroadcastManager, so only receivers in this app process see it.
     */
    private void broadcastConnectionLost() {
        Intent statusIntent = new Intent("digitization-loyalty-hce-transaction-status");
        statusIntent.putExtra("digitization-loyalty-hce-outcome", TransactionOutcome.CONNECTION_LOST_ERROR);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
    }

    private void broadcastInvalidData() {
        Intent statusIntent = new Intent("digitization-loyalty-hce-transaction-status");
        statusIntent.putExtra("digitization-loyalty-hce-outcome", TransactionOutcome.INVALID_DATA);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
    }

    /**
     * Records INVALID_DATA and sends the error response asynchronously. Callers then return null
     * from processCommandApdu, which tells the platform that the reply comes through
     * sendResponseApdu.
     */
    private void rejectInvalidData() {
        transactionOutcome = TransactionOutcome.INVALID_DATA;
        sendResponseApdu(DesKey.fromChar('\u6985').toByteArray());
    }

    private void broadcastActivationModeError() {
        Intent statusIntent = new Intent("digitization-loyalty-hce-transaction-status");
        statusIntent.putExtra("digitization-loyalty-hce-outcome", TransactionOutcome.ACTIVATION_MODE_ERROR);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
    }

    /**
     * Same pattern as rejectInvalidData, but with its own error response and the
     * ACTIVATION_MODE_ERROR outcome.
     */
    private void rejectActivationMode() {
        transactionOutcome = TransactionOutcome.ACTIVATION_MODE_ERROR;
        sendResponseApdu(DesKey.fromChar('\u6982').toByteArray());
    }

    private void broadcastNoCard() {
        Intent statusIntent = new Intent("digitization-loyalty-hce-transaction-status");
        statusIntent.putExtra("digitization-loyalty-hce-outcome", TransactionOutcome.NO_CARD_ERROR);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
    }

    /**
     * Sends the same bytes as rejectInvalidData. Only the recorded NO_CARD_ERROR outcome tells the
     * two cases apart in the later broadcast.
     */
    private void rejectNoCard() {
        transactionOutcome = TransactionOutcome.NO_CARD_ERROR;
        sendResponseApdu(DesKey.fromChar('\u6985').toByteArray());
    }

    private void broadcastTransactionSuccess() {
        Intent statusIntent = new Intent("digitization-loyalty-hce-transaction-status");
        statusIntent.putExtra("digitization-loyalty-hce-outcome", TransactionOutcome.TRANSACTION_SUCCESS);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(statusIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "Service onCreate");
        // Initializes the LoyaltyManager singleton. processCommandApdu reads it through
        // getInstance() for the activation mode, the HCE state and the cards.
        LoyaltyManager.initialize(this, "");
    }

    @Override
    public final void onDeactivated(int reason) {
        Log.d("TAG", "onDeactivated");
        // The outcome is broadcast only when the link to the reader is lost. A deselect by the
        // reader still resets the state below, but sends no broadcast.
        if (reason == DEACTIVATION_LINK_LOSS) {
            switch (transactionOutcome) {
                case CONNECTION_LOST_ERROR:
                    broadcastConnectionLost();
                    break;
                case ACTIVATION_MODE_ERROR:
                    broadcastActivationModeError();
                    break;
                case NO_CARD_ERROR:
                    broadcastNoCard();
                    break;
                case TRANSACTION_SUCCESS:
                    broadcastTransactionSuccess();
                    break;
                case INVALID_DATA:
                    broadcastInvalidData();
                    break;
                default:
                    break;
            }
        }
        // Resets for the next session: the outcome goes back to the lost-connection default, and
        // the card and authentication data are dropped so they do not reach another reader's
        // session.
        transactionOutcome = TransactionOutcome.CONNECTION_LOST_ERROR;
        activeCard = null;
        authData = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "Service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG", "Service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        ActivationMode activationMode = LoyaltyManager.getInstance().getActivationMode();

        new Handler(Looper.getMainLooper());
        Log.d("CommandApdu HEX", new String(Hex.encodeHex(commandApdu)));

        // Declared outside the try so the finally block can see which instruction ran. It stays
        // null when parsing returns null or throws.
        ApduCommand.Instruction instruction = null;

        try {
            instruction = ApduCommand.parseInstruction(commandApdu);
            if (instruction != null) {
                switch (instruction) {

                    case SELECT:

                        // Only SELECT checks the activation mode and lock state. Later commands
                        // rely on activeCard having been set here.
                        switch (activationMode) {
                            case NEVER:
                                rejectActivationMode();
                                return null;

                            case ON_LOCK_SCREEN:
                                // always allowed in case of ON_LOCK_SCREEN
                                break;

                            case ON_UNLOCKED_SCREEN:
                                // A null keyguard service, or a device without a secure lock, lets
                                // SELECT through even while the screen is locked.
                                KeyguardManager keyguard = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                if (keyguard != null && keyguard.isDeviceSecure() && keyguard.isDeviceLocked()) {
                                    rejectActivationMode();
                                    return null;
                                }
                                break;

                            case ON_DEMAND:
                                // ON_DEMAND needs HCE enabled and a card already selected.
                                if (LoyaltyManager.getInstance().getHceState() != HceState.ENABLED) {
                                    rejectActivationMode();
                                    return null;
                                }
                                if (LoyaltyManager.getInstance().getSelectedCard() == null) {
                                    rejectNoCard();
                                    return null;
                                }
                                break;

                            // Any other ActivationMode value is refused.
                            default:
                                rejectActivationMode();
                                return null;
                        }

                        // A selected card takes priority and the default card is the fallback.
                        // With neither, the no-card response is sent and the service stops itself.
                        activeCard = LoyaltyManager.getInstance().getSelectedCard();
                        if (activeCard == null) {
                            activeCard = LoyaltyManager.getInstance().getDefaultCard();
                            if (activeCard == null) {
                                rejectNoCard();
                                this.stopSelf();
                                return null;
                            }
                        }

                        Log.d("HceLoyaltyService", "SELECT");
                        byte[] selectResult = new ResponseSelector(new SelectCommand(commandApdu)).respond();
                        // A null answer from ResponseSelector is reported as invalid data rather
                        // than returned.
                        if (selectResult == null) {
                            rejectInvalidData();
                            return null;
                        }
                        return selectResult;

                    case SELECT_EF:
                        Log.d("HceLoyaltyService", "SELECT_EF");
                        SelectFileCommand cmd2 = new SelectFileCommand(commandApdu);         /*  select file  */
                        // The file id is stored before the response is checked. The finally block
                        // keeps it for exactly the next command.
                        selectedFile = cmd2.getFileId();
                        byte[] selectFileResult = cmd2.recordResponse();
                        if (selectFileResult == null) {
                            rejectInvalidData();
                            return null;
                        }
                        return selectFileResult;

                    case READ_BINARY:
                        Log.d("HceLoyaltyService", "READ_BINARY");
                        if (activeCard == null) {
                            rejectNoCard();
                            return null;
                        }
                        // selectedFile is non-null only when the previous command was a SELECT_EF.
                        if (selectedFile == null) {
                            rejectInvalidData();
                            return null;
                        }
                        // authData is still null here if no EXTERNAL_AUTHENTICATE came in this
                        // session. It is passed on as is.
                        ReadBinaryCommand cmdR = new ReadBinaryCommand(commandApdu, authData);          /*  read binary  */
                        // The cast requires the LoyaltyManager instance to be an HceSessionBase,
                        // or a ClassCastException escapes the catch below. createCommand is
                        // package-private there and returns the stored record for the active
                        // card's record id.
                        byte[] result = cmdR
                                .readRecord(selectedFile, ((HceSessionBase) LoyaltyManager.getInstance()).createCommand(activeCard.getRecordId()));
                        // Only a read of file id 2 whose result differs from the fixed error
                        // response built here marks success. That outcome is broadcast later, on
                        // link loss.
                        if (selectedFile == 2 && !Arrays.equals(result, DesKey.fromChar('\u6f00').toByteArray()))
                            transactionOutcome = TransactionOutcome.TRANSACTION_SUCCESS;
                        return result;

                    case CHALLENGE:
                        ChallengeCommand cmd5 = new ChallengeCommand(commandApdu);
                        challengeData = cmd5.getChallenge();
                        byte[] challengeResult = cmd5.getResponse();
                        if (challengeResult == null) {
                            rejectInvalidData();
                            return null;
                        }
                        return challengeResult;

                    case EXTERNAL_AUTHENTICATE:
                        Log.d("HceLoyaltyService", "EXTERNAL_AUTHENTICATE " + commandApdu);
                        ExternalAuthenticateCommand cmd6 = new ExternalAuthenticateCommand(commandApdu);     /*  external_authenticate  */
                        // authData is stored before the response is checked and lives until
                        // deactivation, so every later READ_BINARY in the session is given it.
                        authData = cmd6.getAuthData();
                        byte[] authResult = cmd6.getResponse();
                        if (authResult == null) {
                            rejectInvalidData();
                            return null;
                        }
                        return authResult;

                    default:
                        Log.d("HceLoyaltyService", "UNDEFINED");
                        // notifyUnhandled tells the platform that this service did not handle the
                        // command, so no reply is returned from here.
                        notifyUnhandled();
                        return null;
                }
            }
            // A null instruction from the parser gets a zero-length reply instead of an error
            // response.
            return new byte[0];
        } catch (InvalidCommandApduException | InvalidLcException | InvalidInsException | InvalidClaException | InvalidP1P2Exception | ConditionsOfUseNotSatisfiedException apduException) {

            /*  invalid command APDU  */

            /*  invalid Lc (len of optional data)  */

            /*  invalid INS  */

            /*  invalid CLA  */

            /*  conditions of use not satisfied  */
            rejectInvalidData();
            // Null tells the platform that rejectInvalidData already sent the reply. Any exception
            // not listed in this catch propagates instead.
            return null;

        } finally {
            /*  reset the per-command state  */
            if (!ApduCommand.Instruction.SELECT_EF.equals(instruction)) {
                // Runs after every command, including failed ones. selectedFile survives only a
                // SELECT_EF, so it reaches just the next command.
                selectedFile = null;
            } else if (!ApduCommand.Instruction.CHALLENGE.equals(instruction)) {
                challengeData = null;
            }
        }
    }
}
