/*
 * Integer identifiers of string resources, resolved through the app's Resources.
 */
package lib.ui.res;

public final class StringRes {
    public static final int app_name = 0x7f0f001b;

    public static final int yy2 = 0x7f0f009c;

    public static final int yy1 = 0x7f0f009b;
}
