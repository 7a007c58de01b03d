/*
 * Integer identifiers of drawable resources. As static final ints they are inlined into the
 * classes that use them, so a changed value needs those classes recompiled.
 */
package lib.ui.res;

public final class DrawableRes {
    public static final int back_arrow = 0x7f07005e;

    public static final int img_error = 0x7f070073;

    public static final int lock = 0x7f070074;

    public static final int my_web_load = 0x7f070089;

    public static final int permission_shape2 = 0x7f070097;

    public static final int permission_shape3 = 0x7f070098;

    public static final int tran = 0x7f0700a8;

    public static final int update_shape2 = 0x7f0700bb;

    public static final int weberror = 0x7f0700bc;

    public static final int white_bg = 0x7f0700bd;

    public static final int white_bg5 = 0x7f0700be;
}
