/*
 * Integer identifiers of style resources, used as themes for dialogs and similar components.
 */
package lib.ui.res;

public final class StyleRes {
    public static final int mydialog = 0x7f1002e7;

    public static final int my_web_load = 0x7f1002e6;

    public static final int mydialog1 = 0x7f1002e8;

    public static final int mydialog2 = 0x7f1002e9;
}
