/*
 * Three int constants; classes that reference them compile the values in, so a change needs those
 * classes recompiled.
 */
package app.ids;

public final class LayoutIdsC {
    public static final int firstId = 2131362179;
    public static final int secondId = 2131362180;
    public static final int thirdId = 2131363352;
}
