/*
 * Two int constants, compiled into each class that reads them rather than looked up at run time.
 */
package app.ids;

public final class LayoutIdsD {
    public static final int firstId = 2131558448;
    public static final int secondId = 2131558449;
}
