/*
 * Four int constants, inlined by the compiler wherever another class uses them.
 */
package app.ids;

public final class LayoutIdsE {
    public static final int firstId = 2131951732;
    public static final int secondId = 2131952225;
    public static final int thirdId = 2131952226;
    public static final int fourthId = 2131952227;
}
