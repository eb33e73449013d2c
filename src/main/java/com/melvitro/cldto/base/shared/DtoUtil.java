package com.melvitro.cldto.base.shared;

/**
 * Conversions of the Boolean DTO fields: boolean, int 1/0, "1"/"0" and "true"/"false" forms.
 */
public class DtoUtil
{
    public static Boolean getBigBoolean(boolean bool) {
        return Boolean.valueOf(bool);
    }

    /** Non-zero is true. */
    public static Boolean getBigBoolean(int bool) {
        return Boolean.valueOf(bool != 0);
    }

    /** 1/0 as a number, "1"/"0" as text, or a Boolean; null stays null. */
    public static Boolean getBigBoolean01(Object bool) {
        if (bool == null || bool instanceof Boolean) return (Boolean) bool;
        if (bool instanceof Number) return getBigBoolean(((Number) bool).intValue());
        return getBigBoolean(Integer.parseInt(bool.toString().trim()));
    }

    /** As getBigBoolean01, null as false. */
    public static boolean toBoolean01(Object bool) {
        return Boolean.TRUE.equals(getBigBoolean01(bool));
    }

    /** As getBigBoolean01, as 1/0, null as 0. */
    public static int getIntBoolean01(Object bool) {
        return toBoolean01(bool) ? 1 : 0;
    }

    /** "true"/"false" as text, or a Boolean; null stays null. */
    public static Boolean getBigBooleanTrueFalse(Object bool) {
        if (bool == null || bool instanceof Boolean) return (Boolean) bool;
        return Boolean.valueOf(bool.toString().trim());
    }
}
