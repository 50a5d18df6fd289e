/*
 * Unchecked exception with only the default constructor; processCommandApdu turns it into an
 * invalid-data reply.
 */
package com.dravitro.digitization.loyalty.exceptions;

public class InvalidP1P2Exception extends RuntimeException {

}
