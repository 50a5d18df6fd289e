/*
 * One int constant, inlined at compile time into any class that reads it.
 */
package app.ids;

public final class LayoutIdsB {
    public static final int firstId = 2131232652;
}
