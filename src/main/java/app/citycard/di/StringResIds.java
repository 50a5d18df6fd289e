/*
 * Holds a single string resource id, written as a fixed integer literal.
 */
package app.citycard.di;

public final class StringResIds {
  public static final int stringResA = 2131689474;
}
