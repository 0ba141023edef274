package app.favorite;

/**
 * Pairs an icon with its alternate form.
 */
public final class IconResource
{
    public final int iconRes;
    public final int iconResAlt;

    /**
     * In each entry the second id is 76 above the first, and consecutive entries step both ids by
     * one. New entries that keep this pattern line up with the existing ones.
     */
    public static final IconResource ICON_01 = new IconResource(2131231154, 2131231230);
    public static final IconResource ICON_02 = new IconResource(2131231155, 2131231231);
    public static final IconResource ICON_03 = new IconResource(2131231156, 2131231232);
    public static final IconResource ICON_04 = new IconResource(2131231157, 2131231233);
    public static final IconResource ICON_05 = new IconResource(2131231158, 2131231234);
    public static final IconResource ICON_06 = new IconResource(2131231159, 2131231235);
    public static final IconResource ICON_07 = new IconResource(2131231160, 2131231236);
    public static final IconResource ICON_08 = new IconResource(2131231161, 2131231237);
    public static final IconResource ICON_09 = new IconResource(2131231162, 2131231238);
    public static final IconResource ICON_10 = new IconResource(2131231163, 2131231239);
    public static final IconResource ICON_11 = new IconResource(2131231164, 2131231240);
    public static final IconResource ICON_12 = new IconResource(2131231165, 2131231241);
    public static final IconResource ICON_13 = new IconResource(2131231166, 2131231242);
    public static final IconResource ICON_14 = new IconResource(2131231167, 2131231243);
    public static final IconResource ICON_15 = new IconResource(2131231168, 2131231244);
    public static final IconResource ICON_16 = new IconResource(2131231169, 2131231245);
    public static final IconResource ICON_17 = new IconResource(2131231170, 2131231246);
    public static final IconResource ICON_18 = new IconResource(2131231171, 2131231247);
    public static final IconResource ICON_19 = new IconResource(2131231172, 2131231248);
    public static final IconResource ICON_20 = new IconResource(2131231173, 2131231249);
    public static final IconResource ICON_21 = new IconResource(2131231174, 2131231250);
    public static final IconResource ICON_22 = new IconResource(2131231175, 2131231251);
    public static final IconResource ICON_23 = new IconResource(2131231176, 2131231252);
    public static final IconResource ICON_24 = new IconResource(2131231177, 2131231253);
    public static final IconResource ICON_25 = new IconResource(2131231178, 2131231254);
    public static final IconResource ICON_26 = new IconResource(2131231179, 2131231255);
    public static final IconResource ICON_27 = new IconResource(2131231180, 2131231256);
    public static final IconResource ICON_28 = new IconResource(2131231181, 2131231257);
    public static final IconResource ICON_29 = new IconResource(2131231182, 2131231258);
    public static final IconResource ICON_30 = new IconResource(2131231183, 2131231259);
    public static final IconResource ICON_31 = new IconResource(2131231184, 2131231260);
    public static final IconResource ICON_32 = new IconResource(2131231185, 2131231261);
    public static final IconResource ICON_33 = new IconResource(2131231186, 2131231262);
    public static final IconResource ICON_34 = new IconResource(2131231187, 2131231263);
    public static final IconResource ICON_35 = new IconResource(2131231188, 2131231264);
    public static final IconResource ICON_36 = new IconResource(2131231189, 2131231265);
    public static final IconResource ICON_37 = new IconResource(2131231190, 2131231266);
    public static final IconResource ICON_38 = new IconResource(2131231191, 2131231267);
    public static final IconResource ICON_39 = new IconResource(2131231192, 2131231268);
    public static final IconResource ICON_40 = new IconResource(2131231193, 2131231269);
    public static final IconResource ICON_41 = new IconResource(2131231194, 2131231270);
    public static final IconResource ICON_42 = new IconResource(2131231195, 2131231271);
    public static final IconResource ICON_43 = new IconResource(2131231196, 2131231272);
    public static final IconResource ICON_44 = new IconResource(2131231197, 2131231273);
    public static final IconResource ICON_45 = new IconResource(2131231198, 2131231274);
    public static final IconResource ICON_46 = new IconResource(2131231199, 2131231275);
    public static final IconResource ICON_47 = new IconResource(2131231200, 2131231276);
    public static final IconResource ICON_48 = new IconResource(2131231201, 2131231277);
    public static final IconResource ICON_49 = new IconResource(2131231202, 2131231278);
    public static final IconResource ICON_50 = new IconResource(2131231203, 2131231279);
    public static final IconResource ICON_51 = new IconResource(2131231204, 2131231280);
    public static final IconResource ICON_52 = new IconResource(2131231205, 2131231281);
    public static final IconResource ICON_53 = new IconResource(2131231206, 2131231282);
    public static final IconResource ICON_54 = new IconResource(2131231207, 2131231283);
    public static final IconResource ICON_55 = new IconResource(2131231208, 2131231284);
    public static final IconResource ICON_56 = new IconResource(2131231209, 2131231285);
    public static final IconResource ICON_57 = new IconResource(2131231210, 2131231286);
    public static final IconResource ICON_58 = new IconResource(2131231211, 2131231287);
    public static final IconResource ICON_59 = new IconResource(2131231212, 2131231288);
    public static final IconResource ICON_60 = new IconResource(2131231213, 2131231289);
    public static final IconResource ICON_61 = new IconResource(2131231214, 2131231290);
    public static final IconResource ICON_62 = new IconResource(2131231215, 2131231291);
    public static final IconResource ICON_63 = new IconResource(2131231216, 2131231292);
    public static final IconResource ICON_64 = new IconResource(2131231217, 2131231293);
    public static final IconResource ICON_65 = new IconResource(2131231218, 2131231294);
    public static final IconResource ICON_66 = new IconResource(2131231219, 2131231295);
    public static final IconResource ICON_67 = new IconResource(2131231220, 2131231296);
    public static final IconResource ICON_68 = new IconResource(2131231221, 2131231297);
    public static final IconResource ICON_69 = new IconResource(2131231222, 2131231298);
    public static final IconResource ICON_70 = new IconResource(2131231223, 2131231299);
    public static final IconResource ICON_71 = new IconResource(2131231224, 2131231300);
    public static final IconResource ICON_72 = new IconResource(2131231225, 2131231301);
    public static final IconResource ICON_73 = new IconResource(2131231226, 2131231302);
    public static final IconResource ICON_74 = new IconResource(2131231227, 2131231303);

    /**
     * The first argument is the main icon and the second the alternate. Swapping them flips every
     * entry.
     */
    public IconResource(int iconRes, int iconResAlt)
    {
        this.iconRes = iconRes;
        this.iconResAlt = iconResAlt;
    }
}
