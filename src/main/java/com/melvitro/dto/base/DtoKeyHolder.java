/*
 * Keeps one process-wide registry of key fields in two maps: primary keys under "DtoName.Field",
 * and foreign keys grouped by DTO name in registration order. The first registration of a name
 * wins, and later ones are ignored.
 */
package com.melvitro.dto.base;

import com.melvitro.cldto.base.shared.DTOFieldDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the primary keys ("DtoName.Field") and the foreign keys of each DTO, as the handles register them.
 */
public class DtoKeyHolder
{
    private static final DtoKeyHolder instance = new DtoKeyHolder();

    private final Map<String, DTOFieldDef> mapParentForeign = new HashMap<>();
    private final Map<String, Map<String, DTOFieldDef>> mapForeign = new HashMap<>();

    public static DtoKeyHolder getInstance() {
        return instance;
    }

    public void addPrimary(String dtoName, DTOFieldDef field) {
        mapParentForeign.putIfAbsent(dtoName + "." + field.getName(), field);
    }

    public void addForeign(String dtoName, DTOFieldDef field) {
        mapForeign.computeIfAbsent(dtoName, k -> new LinkedHashMap<>()).putIfAbsent(field.getName(), field);
    }

    public DTOFieldDef getMapParentForeign(String dtoField) {
        return mapParentForeign.get(dtoField);
    }

    public Collection<DTOFieldDef> getForeigns(String dtoName) {
        Map<String, DTOFieldDef> foreigns = mapForeign.get(dtoName);
        // A fresh list on each call, empty for an unknown DTO, so callers can change it without
        // touching the registry.
        return foreigns == null ? new ArrayList<>() : new ArrayList<>(foreigns.values());
    }
}
