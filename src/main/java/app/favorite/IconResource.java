/*
 * Pairs a symbol icon drawable with its alternate drawable. It exposes 74 shared constants,
 * ICON_01 through ICON_74, that callers pick by name. The class has no lookup by number, list or
 * array, so code choosing an icon from an index must map that index to a constant itself. Both
 * fields are final and set only by the constructor, so each constant keeps the pair it was built
 * with. The constants are built once, when the class is initialised.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

public final class IconResource
{
    /**
     * Drawable resource id of the normal form of the icon.
     */
    public final int iconRes;
    /**
     * Drawable resource id of the alternate form of the icon.
     */
    public final int iconResAlt;

    /** Each entry pairs symbol icon NN with its alternate form, symbol_icon_NN_alt. */
    public static final IconResource ICON_01 = new IconResource(R.drawable.symbol_icon_01, R.drawable.symbol_icon_01_alt);
    /**
     * Constant names and drawable numbers match one to one. ICON_02 uses symbol_icon_02 and
     * symbol_icon_02_alt, so the name gives the resource number without an offset.
     */
    public static final IconResource ICON_02 = new IconResource(R.drawable.symbol_icon_02, R.drawable.symbol_icon_02_alt);
    public static final IconResource ICON_03 = new IconResource(R.drawable.symbol_icon_03, R.drawable.symbol_icon_03_alt);
    public static final IconResource ICON_04 = new IconResource(R.drawable.symbol_icon_04, R.drawable.symbol_icon_04_alt);
    public static final IconResource ICON_05 = new IconResource(R.drawable.symbol_icon_05, R.drawable.symbol_icon_05_alt);
    public static final IconResource ICON_06 = new IconResource(R.drawable.symbol_icon_06, R.drawable.symbol_icon_06_alt);
    public static final IconResource ICON_07 = new IconResource(R.drawable.symbol_icon_07, R.drawable.symbol_icon_07_alt);
    public static final IconResource ICON_08 = new IconResource(R.drawable.symbol_icon_08, R.drawable.symbol_icon_08_alt);
    public static final IconResource ICON_09 = new IconResource(R.drawable.symbol_icon_09, R.drawable.symbol_icon_09_alt);
    public static final IconResource ICON_10 = new IconResource(R.drawable.symbol_icon_10, R.drawable.symbol_icon_10_alt);
    public static final IconResource ICON_11 = new IconResource(R.drawable.symbol_icon_11, R.drawable.symbol_icon_11_alt);
    public static final IconResource ICON_12 = new IconResource(R.drawable.symbol_icon_12, R.drawable.symbol_icon_12_alt);
    public static final IconResource ICON_13 = new IconResource(R.drawable.symbol_icon_13, R.drawable.symbol_icon_13_alt);
    public static final IconResource ICON_14 = new IconResource(R.drawable.symbol_icon_14, R.drawable.symbol_icon_14_alt);
    public static final IconResource ICON_15 = new IconResource(R.drawable.symbol_icon_15, R.drawable.symbol_icon_15_alt);
    public static final IconResource ICON_16 = new IconResource(R.drawable.symbol_icon_16, R.drawable.symbol_icon_16_alt);
    public static final IconResource ICON_17 = new IconResource(R.drawable.symbol_icon_17, R.drawable.symbol_icon_17_alt);
    public static final IconResource ICON_18 = new IconResource(R.drawable.symbol_icon_18, R.drawable.symbol_icon_18_alt);
    public static final IconResource ICON_19 = new IconResource(R.drawable.symbol_icon_19, R.drawable.symbol_icon_19_alt);
    public static final IconResource ICON_20 = new IconResource(R.drawable.symbol_icon_20, R.drawable.symbol_icon_20_alt);
    public static final IconResource ICON_21 = new IconResource(R.drawable.symbol_icon_21, R.drawable.symbol_icon_21_alt);
    public static final IconResource ICON_22 = new IconResource(R.drawable.symbol_icon_22, R.drawable.symbol_icon_22_alt);
    public static final IconResource ICON_23 = new IconResource(R.drawable.symbol_icon_23, R.drawable.symbol_icon_23_alt);
    public static final IconResource ICON_24 = new IconResource(R.drawable.symbol_icon_24, R.drawable.symbol_icon_24_alt);
    public static final IconResource ICON_25 = new IconResource(R.drawable.symbol_icon_25, R.drawable.symbol_icon_25_alt);
    public static final IconResource ICON_26 = new IconResource(R.drawable.symbol_icon_26, R.drawable.symbol_icon_26_alt);
    public static final IconResource ICON_27 = new IconResource(R.drawable.symbol_icon_27, R.drawable.symbol_icon_27_alt);
    public static final IconResource ICON_28 = new IconResource(R.drawable.symbol_icon_28, R.drawable.symbol_icon_28_alt);
    public static final IconResource ICON_29 = new IconResource(R.drawable.symbol_icon_29, R.drawable.symbol_icon_29_alt);
    public static final IconResource ICON_30 = new IconResource(R.drawable.symbol_icon_30, R.drawable.symbol_icon_30_alt);
    public static final IconResource ICON_31 = new IconResource(R.drawable.symbol_icon_31, R.drawable.symbol_icon_31_alt);
    public static final IconResource ICON_32 = new IconResource(R.drawable.symbol_icon_32, R.drawable.symbol_icon_32_alt);
    public static final IconResource ICON_33 = new IconResource(R.drawable.symbol_icon_33, R.drawable.symbol_icon_33_alt);
    public static final IconResource ICON_34 = new IconResource(R.drawable.symbol_icon_34, R.drawable.symbol_icon_34_alt);
    public static final IconResource ICON_35 = new IconResource(R.drawable.symbol_icon_35, R.drawable.symbol_icon_35_alt);
    public static final IconResource ICON_36 = new IconResource(R.drawable.symbol_icon_36, R.drawable.symbol_icon_36_alt);
    public static final IconResource ICON_37 = new IconResource(R.drawable.symbol_icon_37, R.drawable.symbol_icon_37_alt);
    public static final IconResource ICON_38 = new IconResource(R.drawable.symbol_icon_38, R.drawable.symbol_icon_38_alt);
    public static final IconResource ICON_39 = new IconResource(R.drawable.symbol_icon_39, R.drawable.symbol_icon_39_alt);
    public static final IconResource ICON_40 = new IconResource(R.drawable.symbol_icon_40, R.drawable.symbol_icon_40_alt);
    public static final IconResource ICON_41 = new IconResource(R.drawable.symbol_icon_41, R.drawable.symbol_icon_41_alt);
    public static final IconResource ICON_42 = new IconResource(R.drawable.symbol_icon_42, R.drawable.symbol_icon_42_alt);
    public static final IconResource ICON_43 = new IconResource(R.drawable.symbol_icon_43, R.drawable.symbol_icon_43_alt);
    /**
     * The constants are independent instances, so comparing icons by reference works only when
     * both sides use the same constant. Two separately constructed pairs with equal ids are
     * different objects.
     */
    public static final IconResource ICON_44 = new IconResource(R.drawable.symbol_icon_44, R.drawable.symbol_icon_44_alt);
    public static final IconResource ICON_45 = new IconResource(R.drawable.symbol_icon_45, R.drawable.symbol_icon_45_alt);
    public static final IconResource ICON_46 = new IconResource(R.drawable.symbol_icon_46, R.drawable.symbol_icon_46_alt);
    public static final IconResource ICON_47 = new IconResource(R.drawable.symbol_icon_47, R.drawable.symbol_icon_47_alt);
    public static final IconResource ICON_48 = new IconResource(R.drawable.symbol_icon_48, R.drawable.symbol_icon_48_alt);
    public static final IconResource ICON_49 = new IconResource(R.drawable.symbol_icon_49, R.drawable.symbol_icon_49_alt);
    public static final IconResource ICON_50 = new IconResource(R.drawable.symbol_icon_50, R.drawable.symbol_icon_50_alt);
    public static final IconResource ICON_51 = new IconResource(R.drawable.symbol_icon_51, R.drawable.symbol_icon_51_alt);
    public static final IconResource ICON_52 = new IconResource(R.drawable.symbol_icon_52, R.drawable.symbol_icon_52_alt);
    public static final IconResource ICON_53 = new IconResource(R.drawable.symbol_icon_53, R.drawable.symbol_icon_53_alt);
    public static final IconResource ICON_54 = new IconResource(R.drawable.symbol_icon_54, R.drawable.symbol_icon_54_alt);
    public static final IconResource ICON_55 = new IconResource(R.drawable.symbol_icon_55, R.drawable.symbol_icon_55_alt);
    public static final IconResource ICON_56 = new IconResource(R.drawable.symbol_icon_56, R.drawable.symbol_icon_56_alt);
    public static final IconResource ICON_57 = new IconResource(R.drawable.symbol_icon_57, R.drawable.symbol_icon_57_alt);
    public static final IconResource ICON_58 = new IconResource(R.drawable.symbol_icon_58, R.drawable.symbol_icon_58_alt);
    public static final IconResource ICON_59 = new IconResource(R.drawable.symbol_icon_59, R.drawable.symbol_icon_59_alt);
    public static final IconResource ICON_60 = new IconResource(R.drawable.symbol_icon_60, R.drawable.symbol_icon_60_alt);
    public static final IconResource ICON_61 = new IconResource(R.drawable.symbol_icon_61, R.drawable.symbol_icon_61_alt);
    public static final IconResource ICON_62 = new IconResource(R.drawable.symbol_icon_62, R.drawable.symbol_icon_62_alt);
    public static final IconResource ICON_63 = new IconResource(R.drawable.symbol_icon_63, R.drawable.symbol_icon_63_alt);
    public static final IconResource ICON_64 = new IconResource(R.drawable.symbol_icon_64, R.drawable.symbol_icon_64_alt);
    public static final IconResource ICON_65 = new IconResource(R.drawable.symbol_icon_65, R.drawable.symbol_icon_65_alt);
    public static final IconResource ICON_66 = new IconResource(R.drawable.symbol_icon_66, R.drawable.symbol_icon_66_alt);
    public static final IconResource ICON_67 = new IconResource(R.drawable.symbol_icon_67, R.drawable.symbol_icon_67_alt);
    public static final IconResource ICON_68 = new IconResource(R.drawable.symbol_icon_68, R.drawable.symbol_icon_68_alt);
    public static final IconResource ICON_69 = new IconResource(R.drawable.symbol_icon_69, R.drawable.symbol_icon_69_alt);
    public static final IconResource ICON_70 = new IconResource(R.drawable.symbol_icon_70, R.drawable.symbol_icon_70_alt);
    public static final IconResource ICON_71 = new IconResource(R.drawable.symbol_icon_71, R.drawable.symbol_icon_71_alt);
    public static final IconResource ICON_72 = new IconResource(R.drawable.symbol_icon_72, R.drawable.symbol_icon_72_alt);
    public static final IconResource ICON_73 = new IconResource(R.drawable.symbol_icon_73, R.drawable.symbol_icon_73_alt);
    /**
     * The last constant. Adding ICON_75 needs both a symbol_icon_75 and a symbol_icon_75_alt
     * drawable, because each R.drawable name must exist for the class to compile.
     */
    public static final IconResource ICON_74 = new IconResource(R.drawable.symbol_icon_74, R.drawable.symbol_icon_74_alt);

    /**
     * Stores the two ids as given without checking them. The constructor is public, so callers can
     * build pairs beyond the 74 constants.
     */
    public IconResource(int iconRes, int iconResAlt)
    {
        this.iconRes = iconRes;
        this.iconResAlt = iconResAlt;
    }
}
