/*
 * Base for the loyalty session object: it holds a LoyaltyDataStore delegate and forwards card
 * initialization and record lookups to it, passing values through unchanged. setDelegate must run
 * before initializeSession or createCommand, since both use the delegate directly.
 */
package com.dravitro.digitization.loyalty.hce;

import hce.HceTokenData;

import data.RecordData;

import store.LoyaltyDataStore;

public abstract class HceSessionBase {

    protected LoyaltyDataStore delegate;

    protected final LoyaltyDataStore getDelegate() {
        return this.delegate;
    }

    protected final void setDelegate(LoyaltyDataStore delegate) {
        this.delegate = delegate;
    }

    protected final void initializeSession(HceTokenData token, String publicKeyCertificatePan, String dsrpSRPCardholderCertificatePan) {
        delegate.initialize(token, passThroughText(publicKeyCertificatePan), passThroughText(dsrpSRPCardholderCertificatePan));
    }

    private String passThroughText(String publicKeyCertificatePan) {
        return publicKeyCertificatePan;
    }

    private RecordData passThrough(RecordData record) {
        return record;
    }

    /**
     * Package-private so that HceLoyaltyService, in the same package, can fetch the active card's
     * record by id.
     */
    final RecordData createCommand(String recordId) {
        return passThrough(delegate.getRecord(recordId));
    }
}
