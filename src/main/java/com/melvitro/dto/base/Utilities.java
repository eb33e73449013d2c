package com.melvitro.dto.base;

import java.util.UUID;

public class Utilities
{
    public static final Boolean TRUE = Boolean.TRUE;

    /** A new unique key of 32 characters. */
    public static String generateGUID(Object obj) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
