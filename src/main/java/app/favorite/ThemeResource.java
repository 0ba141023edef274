/*
 * Bundles a text colour resource with a normal and a selected icon drawable. It exposes 40 shared
 * themes built once when the class initialises. The themes are laid out so that THEME_05 onwards
 * follow a fixed colour-by-icon grid. Fields are final and set only by the constructor.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

public final class ThemeResource
{
    /**
     * Colour resource id used for text; despite the BG_ prefix, BG_WHITE is also passed here.
     */
    public final int textColorRes;
    public final int iconRes;
    /**
     * Drawable shown when the theme's item is selected.
     */
    public final int selectedIconRes;

    /**
     * Go by the resource each alias holds: TXT_WHITE holds symbol_bg_blue, and TXT_BLACK and
     * TXT_DGRAY hold the black and gray symbol_bg colours.
     */
    private static final int IC_BALL    = R.drawable.symbol_ball;
    private static final int BG_WHITE   = R.color.symbol_bg_white;
    private static final int TXT_BLACK  = R.color.symbol_bg_black;
    private static final int TXT_DGRAY  = R.color.symbol_bg_gray;
    private static final int TXT_WHITE  = R.color.symbol_bg_blue;

    /**
     * THEME_01 to THEME_03 use the ball icon for both states, so selection does not change their
     * icon. They differ only in colour: white, black, gray.
     */
    public static final ThemeResource THEME_01 = new ThemeResource(BG_WHITE,  IC_BALL,     IC_BALL);
    public static final ThemeResource THEME_02 = new ThemeResource(TXT_BLACK, IC_BALL,     IC_BALL);
    public static final ThemeResource THEME_03 = new ThemeResource(TXT_DGRAY, IC_BALL,     IC_BALL);
    /**
     * The only theme using the go icon and its selected form, paired with the symbol_bg_blue
     * colour.
     */
    public static final ThemeResource THEME_04 = new ThemeResource(TXT_WHITE, R.drawable.symbol_go, R.drawable.symbol_go_selected);
    /**
     * From here the themes form four blocks of nine: colour block = (n-5)/9 in the order white,
     * black, gray, blue, and icon = (n-5)%9+1. For example, THEME_27 gives 22/9 = 2 and 22%9 = 4,
     * which is the gray colour with coloured icon 5.
     */
    public static final ThemeResource THEME_05 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_1, R.drawable.symbol_coloured_1_selected);
    public static final ThemeResource THEME_06 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_2, R.drawable.symbol_coloured_2_selected);
    public static final ThemeResource THEME_07 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_3, R.drawable.symbol_coloured_3_selected);
    public static final ThemeResource THEME_08 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_4, R.drawable.symbol_coloured_4_selected);
    public static final ThemeResource THEME_09 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_5, R.drawable.symbol_coloured_5_selected);
    public static final ThemeResource THEME_10 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_6, R.drawable.symbol_coloured_6_selected);
    public static final ThemeResource THEME_11 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_7, R.drawable.symbol_coloured_7_selected);
    public static final ThemeResource THEME_12 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_8, R.drawable.symbol_coloured_8_selected);
    public static final ThemeResource THEME_13 = new ThemeResource(BG_WHITE,  R.drawable.symbol_coloured_9, R.drawable.symbol_coloured_9_selected);
    /**
     * Second block: the same nine coloured icons in order, now with the black colour.
     */
    public static final ThemeResource THEME_14 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_1, R.drawable.symbol_coloured_1_selected);
    public static final ThemeResource THEME_15 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_2, R.drawable.symbol_coloured_2_selected);
    public static final ThemeResource THEME_16 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_3, R.drawable.symbol_coloured_3_selected);
    public static final ThemeResource THEME_17 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_4, R.drawable.symbol_coloured_4_selected);
    public static final ThemeResource THEME_18 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_5, R.drawable.symbol_coloured_5_selected);
    public static final ThemeResource THEME_19 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_6, R.drawable.symbol_coloured_6_selected);
    public static final ThemeResource THEME_20 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_7, R.drawable.symbol_coloured_7_selected);
    public static final ThemeResource THEME_21 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_8, R.drawable.symbol_coloured_8_selected);
    public static final ThemeResource THEME_22 = new ThemeResource(TXT_BLACK, R.drawable.symbol_coloured_9, R.drawable.symbol_coloured_9_selected);
    /**
     * Third block: the same nine icons with the gray colour.
     */
    public static final ThemeResource THEME_23 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_1, R.drawable.symbol_coloured_1_selected);
    public static final ThemeResource THEME_24 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_2, R.drawable.symbol_coloured_2_selected);
    public static final ThemeResource THEME_25 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_3, R.drawable.symbol_coloured_3_selected);
    public static final ThemeResource THEME_26 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_4, R.drawable.symbol_coloured_4_selected);
    public static final ThemeResource THEME_27 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_5, R.drawable.symbol_coloured_5_selected);
    public static final ThemeResource THEME_28 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_6, R.drawable.symbol_coloured_6_selected);
    public static final ThemeResource THEME_29 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_7, R.drawable.symbol_coloured_7_selected);
    public static final ThemeResource THEME_30 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_8, R.drawable.symbol_coloured_8_selected);
    public static final ThemeResource THEME_31 = new ThemeResource(TXT_DGRAY, R.drawable.symbol_coloured_9, R.drawable.symbol_coloured_9_selected);
    /**
     * Fourth block: the same nine icons with the symbol_bg_blue colour held by TXT_WHITE.
     */
    public static final ThemeResource THEME_32 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_1, R.drawable.symbol_coloured_1_selected);
    public static final ThemeResource THEME_33 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_2, R.drawable.symbol_coloured_2_selected);
    public static final ThemeResource THEME_34 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_3, R.drawable.symbol_coloured_3_selected);
    public static final ThemeResource THEME_35 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_4, R.drawable.symbol_coloured_4_selected);
    public static final ThemeResource THEME_36 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_5, R.drawable.symbol_coloured_5_selected);
    public static final ThemeResource THEME_37 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_6, R.drawable.symbol_coloured_6_selected);
    public static final ThemeResource THEME_38 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_7, R.drawable.symbol_coloured_7_selected);
    public static final ThemeResource THEME_39 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_8, R.drawable.symbol_coloured_8_selected);
    public static final ThemeResource THEME_40 = new ThemeResource(TXT_WHITE, R.drawable.symbol_coloured_9, R.drawable.symbol_coloured_9_selected);

    /**
     * Stores the three ids unchecked; the public constructor allows themes outside the 40
     * constants.
     */
    public ThemeResource(int textColorRes, int iconRes, int selectedIconRes)
    {
        this.textColorRes = textColorRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
}
