package model;

/** How a contact with a reader ended, broadcast when the link drops. */
public enum TransactionOutcome { CONNECTION_LOST_ERROR, ACTIVATION_MODE_ERROR, NO_CARD_ERROR, TRANSACTION_SUCCESS, INVALID_DATA }
