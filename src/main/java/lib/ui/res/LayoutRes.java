/*
 * Integer identifiers of layout resources, passed where a layout ID is expected. Each must match
 * the packaged resource table.
 */
package lib.ui.res;

public final class LayoutRes {
    public static final int activity_cadg = 0x7f0b001e;

    public static final int activity_web = 0x7f0b002b;

    public static final int dialog_permission = 0x7f0b0040;

    public static final int permission_layout_dialog = 0x7f0b008b;

    public static final int permission_layout_dialog1 = 0x7f0b008c;

    public static final int permission_layout_dialog3 = 0x7f0b008d;

    public static final int update_dialog = 0x7f0b00a9;

    public static final int layout_title = 0x7f0b004c;

    public static final int pop_mask = 0x7f0b008e;
}
