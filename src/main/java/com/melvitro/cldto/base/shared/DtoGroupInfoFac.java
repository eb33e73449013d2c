/*
 * Maps each DTO group number to its DtoInfoFac in one static map. Registering a group again
 * replaces its factory, and an unregistered group gets null.
 */
package com.melvitro.cldto.base.shared;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered DtoInfoFac of each DTO group.
 */
public class DtoGroupInfoFac
{
    private static final Map<Integer, DtoInfoFac> facs = new HashMap<>();

    public static void registerDtoGroupInfoFac(DtoInfoFac fac, int dtoGroup) {
        facs.put(dtoGroup, fac);
    }

    public static DtoInfoFac getDtoGroupInfoFac(int dtoGroup) {
        return facs.get(dtoGroup);
    }
}
