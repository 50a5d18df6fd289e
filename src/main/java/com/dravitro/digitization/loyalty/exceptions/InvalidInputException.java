/*
 * Unchecked exception with no message, since it declares only the default constructor.
 */
package com.dravitro.digitization.loyalty.exceptions;

public class InvalidInputException extends RuntimeException
{
}
