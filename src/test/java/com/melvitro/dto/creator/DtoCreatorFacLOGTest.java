/*
 * Checks the server factory of the LOG group: its group name, number and version, one creator per
 * dictionary index that is also reachable by name, and how each creator makes, caches and hands
 * out DTOs and handles. Handles are made only when asked for, so getAllNotNullHandles grows as
 * creators are asked, and after getDtoHandlesAsVec all nine exist.
 */
package com.melvitro.dto.creator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.cldtolog.shared.DtoDictLOG;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.creator.BaseDtoCreator;
import com.melvitro.dto.log.AuditTrailDto;
import com.melvitro.dto.log.AuditTrailDtoHandle;
import com.melvitro.dto.log.HostDtoHandle;
import com.melvitro.dto.log.LogExceptionDto;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The server factory gives creators of the LOG DTOs and their handles. */
class DtoCreatorFacLOGTest
{
    /**
     * Same dictionary order as the client test; position i is dictionary index i.
     */
    private static final String[] NAMES = {"LogEventDto", "LogExceptionDto", "DeviceDto", "HostDto", "MonitorDto",
            "ActionDto", "AuditTrailDto", "AuditObjectDto", "AuditParticipantDto"};

    @Test
    void creatorsByIndexAndNameMakeTheirDtosAndHandles() throws Exception {
        DtoCreatorFacLOG fac = new DtoCreatorFacLOG();
        assertEquals("LOG", fac.getDtoGroupName());
        assertEquals(3, fac.getDtoGroup());
        assertEquals(479, fac.getDtoGroupVersion());
        // The creator array has one slot per DTO in the dictionary.
        assertEquals(DtoDictLOG.DtosSize, fac.getDtoCreators().length);
        for (int i = 0; i < NAMES.length; i++) {
            BaseDtoCreator creator = fac.getDtoCreator(i);
            assertSame(creator, fac.getDtoCreator(NAMES[i]));
            DtoBase dto = creator.getNewDto();
            assertEquals(NAMES[i], dto.getClass().getSimpleName());
            assertEquals(i, dto.getDtoDictIndex());
            // Each creator makes a handle whose class is the DTO name plus "Handle".
            assertEquals(NAMES[i] + "Handle", creator.getNewDtoHandle().getClass().getSimpleName());
            // The creator's cached handle makes DTOs of the same class as the creator itself.
            assertEquals(dto.getClass(), creator.getDtoHandle().getNewDto().getClass());
        }

        BaseDtoCreator trails = fac.getDtoCreator(DtoDictLOG.AuditTrailDto);
        // No DTO is cached until getDto is first called; the next calls return that same object.
        assertNull(trails.getCachedDto());
        DtoBase cached = trails.getDto();
        assertSame(cached, trails.getDto());
        assertSame(cached, trails.getCachedDto());
        // setNewDto returns a DTO other than the one cached before.
        assertNotSame(cached, trails.setNewDto());
        Object[] values = new Object[21];
        // Built from arrays, the DTO keeps the passed values array itself, and a null
        // childsParents still leaves an empty participant list rather than none.
        AuditTrailDto fromArrays = (AuditTrailDto) trails.getNewDto(values, new byte[21], null);
        assertSame(values, fromArrays.getValues());
        assertTrue(fromArrays.getAuditParticipantDto().isEmpty());
        LogExceptionDto exception = new LogExceptionDto();
        // The creator found by name is the one at index 1, so setDto through it is seen by
        // getCachedDto through the index.
        fac.getDtoCreator("LogExceptionDto").setDto(exception);
        assertSame(exception, fac.getDtoCreator(1).getCachedDto());
    }

    @Test
    void handlesAreMadeOnceAndListed() {
        DtoCreatorFacLOG fac = new DtoCreatorFacLOG();
        // No handle exists until a creator is asked for one.
        assertTrue(fac.getAllNotNullHandles().isEmpty());
        BaseDtoCreator hosts = fac.getDtoCreator("HostDto");
        assertNull(hosts.getCachedDtoHandle());
        DTOBaseHandle host = hosts.getDtoHandle();
        assertSame(host, hosts.getDtoHandle());
        assertEquals(List.of(host), fac.getAllNotNullHandles());
        // setNewDtoHandle also leaves its handle with the creator, so it is listed after the host
        // handle made before.
        DTOBaseHandle trail = fac.getDtoCreator(6).setNewDtoHandle();
        assertEquals(List.of(host, trail), fac.getAllNotNullHandles());

        Vector<?> all = fac.getDtoHandlesAsVec();
        assertEquals(9, all.size());
        // The vector keeps dictionary order and reuses the HostDto handle already made, filling
        // the other slots with new handles.
        assertSame(host, all.get(3));
        assertTrue(all.get(6) instanceof AuditTrailDtoHandle);
        assertTrue(all.get(3) instanceof HostDtoHandle);
        // After the vector is built every creator holds a handle.
        assertEquals(9, fac.getAllNotNullHandles().size());
        assertEquals(DtoCreatorFacLOG.class, fac.getNewDtoCreatorFac().getClass());
    }
}
