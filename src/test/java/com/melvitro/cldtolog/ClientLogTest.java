/*
 * Checks the client side of the LOG group: the client creator factory, the client DTOs' tagged
 * setters, child lists and copying from server or client DTOs, and the metadata factory that
 * describes each DTO. Client factory, server factory and metadata are all walked in the order of
 * NAMES, so position i must be dictionary index i on every side. The metadata test compares each
 * DtoInfo field by field against the server handle of the same index, so a field added to one side
 * but not the other fails here.
 */
package com.melvitro.cldtolog;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.creator.BaseDtoCreatorCl;
import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.cldto.base.shared.DtoGroupInfoFac;
import com.melvitro.cldto.base.shared.DtoInfo;
import com.melvitro.cldto.base.shared.DtoInfoFac;
import com.melvitro.cldtolog.creator.DtoCreatorFacClLOG;
import com.melvitro.cldtolog.log.AuditParticipantClientDto;
import com.melvitro.cldtolog.log.AuditTrailClientDto;
import com.melvitro.cldtolog.log.LogEventClientDto;
import com.melvitro.cldtolog.log.LogExceptionClientDto;
import com.melvitro.cldtolog.shared.DtoInfoFacLOG;
import com.melvitro.dto.creator.DtoCreatorFacLOG;
import com.melvitro.dto.log.AuditTrailDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The client DTOs, their factory and the LOG metadata. */
class ClientLogTest
{
    /**
     * Dictionary order of the group: position i is the DTO whose dictionary index is i, and each
     * client class name is the server name with "Dto" replaced by "ClientDto", as the class name
     * check below works out.
     */
    private static final String[] NAMES = {"LogEventDto", "LogExceptionDto", "DeviceDto", "HostDto", "MonitorDto",
            "ActionDto", "AuditTrailDto", "AuditObjectDto", "AuditParticipantDto"};

    @Test
    void factoryGivesClientDtoCreatorsByIndexAndName() {
        DtoCreatorFacClLOG fac = new DtoCreatorFacClLOG();
        // The group version the client factory reports; the server factory test expects the same
        // number.
        assertEquals(479, fac.getDtoGroupVersion());
        for (int i = 0; i < NAMES.length; i++) {
            BaseDtoCreatorCl creator = fac.getDtoCreatorCl(i);
            // Lookup by index and by name must give the very same creator instance, not an equal
            // one.
            assertSame(creator, fac.getDtoCreatorCl(NAMES[i]));
            ClientDtoBase dto = creator.getNewDto();
            assertEquals(NAMES[i].replace("Dto", "ClientDto"), dto.getClass().getSimpleName());
            assertEquals(i, dto.getDtoDictIndex());
            // getNewDto above makes a DTO without caching it, so the cache is still empty; getDto
            // then caches on first call and returns that object again.
            assertNull(creator.getCachedDto());
            ClientDtoBase cached = creator.getDto();
            assertSame(cached, creator.getDto());
            // setNewDto returns a DTO other than the one cached before, and afterwards the cache
            // and getDto still agree.
            assertNotSame(cached, creator.setNewDto());
            assertSame(creator.getCachedDto(), creator.getDto());
        }
        // One map entry per DTO in NAMES.
        assertEquals(9, fac.getDtoCreatorsMapCl().size());
    }

    @Test
    void clientDtosTakeValuesByTagAndFromServerOrClientDtos() throws Exception {
        AuditTrailClientDto trail = new AuditTrailClientDto();
        trail.setHostName("host1");
        // setDtoValue takes a field tag and converts its value, so the text "1" on the Boolean
        // Failure field reads back as TRUE.
        trail.setDtoValue(AuditTrailClientDto.EventIDCode, "E-1");
        trail.setDtoValue(AuditTrailClientDto.Failure, "1");
        assertEquals(Boolean.TRUE, trail.isFailure());
        // The int and "true"/"false" setters are further forms of the same Boolean field.
        trail.setFailure(0);
        assertEquals(0, trail.isFailureIntValue());
        trail.setFailureTrueFalse("true");
        assertEquals(Boolean.TRUE, trail.isFailure());
        assertEquals("E-1", trail.getEventIDCode());
        // A tagged set marks that field's byte in the modified array with 1.
        assertEquals(1, trail.getModified()[AuditTrailClientDto.EventIDCode]);
        // Tag 21 is past the last AuditTrailClientDto field; the message names the class and the
        // tag.
        Exception e = assertThrows(Exception.class, () -> trail.setDtoValue(21, "x"));
        assertEquals("Unknown AuditTrailClientDto Tag:21", e.getMessage());

        AuditParticipantClientDto anna = new AuditParticipantClientDto();
        anna.setUserID("anna");
        trail.addAuditParticipantDto(anna);
        trail.addAuditParticipantDto(new AuditParticipantClientDto());
        // The int overload removes by list position, so index 1 drops the second, empty
        // participant and leaves the first.
        trail.removeAuditParticipantDto(1);
        assertEquals(List.of(anna), trail.getAuditParticipantDto());
        LogEventClientDto event = new LogEventClientDto();
        LogExceptionClientDto exception = new LogExceptionClientDto();
        event.setLogExceptionDto(exception);
        assertSame(exception, event.getLogExceptionDto());

        AuditTrailDto server = new AuditTrailDto();
        server.setHostName("host2");
        // Built from a server DTO's value array and modified flags: the value and the HostName
        // mark set on the server side both carry over.
        AuditTrailClientDto fromServer = new AuditTrailClientDto(server.getValues(), server.getAllModifiedFields(), null);
        assertEquals("host2", fromServer.getHostName());
        assertEquals(1, fromServer.getModified()[AuditTrailClientDto.HostName]);
        AuditTrailClientDto fromClient = new AuditTrailClientDto(trail);
        // The copy constructor shares the source's values array itself, so writes into that array
        // are seen through both DTOs; the child list compares equal too.
        assertSame(trail.getValues(), fromClient.getValues());
        assertEquals(List.of(anna), fromClient.getAuditParticipantDto());
        // setValues replaces the whole array and marks fields modified, checked here on the last
        // field, Xml.
        fromServer.setValues(new Object[21]);
        assertEquals(1, fromServer.getModified()[AuditTrailClientDto.Xml]);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization round trip: values, modified marks and the child participant with its
        // user ID must all survive.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(trail);
        }
        AuditTrailClientDto copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (AuditTrailClientDto) in.readObject();
        }
        assertArrayEquals(trail.getValues(), copy.getValues());
        assertArrayEquals(trail.getModified(), copy.getModified());
        assertEquals("anna", copy.getAuditParticipantDto().get(0).getUserID());
    }

    @Test
    void metadataDescribesEachDtoAsItsHandle() {
        DtoInfoFac infos = DtoInfoFacLOG.getInstance();
        // The LOG metadata factory is one shared instance, also found as the group-info factory of
        // group 3, the group number the server factory reports.
        assertSame(infos, DtoGroupInfoFac.getDtoGroupInfoFac(3));
        DtoCreatorFacLOG fac = new DtoCreatorFacLOG();
        for (int i = 0; i < NAMES.length; i++) {
            DtoInfo info = infos.getDtoInfo(i);
            assertEquals(NAMES[i], info.getDtoName());
            assertEquals("com.melvitro.dto.log", info.getDtoPackage());
            // Each DtoInfo must list the same fields, in the same order, as the server handle of
            // the same dictionary index; on a count mismatch the DTO name is the failure message.
            Object[] handleFields = fac.getDtoCreator(i).getDtoHandle().getFields();
            assertEquals(handleFields.length, info.getFields().length, NAMES[i]);
            for (int f = 0; f < handleFields.length; f++) {
                DTOFieldDef expected = (DTOFieldDef) handleFields[f];
                DTOFieldDef actual = info.getFields()[f];
                // Name, assigned field name and DTO index are joined with "|" so one failure shows
                // all three parts at once.
                assertEquals(expected.getName() + "|" + expected.getAssignedFieldName() + "|" + expected.getDtoIndex(),
                        actual.getName() + "|" + actual.getAssignedFieldName() + "|" + actual.getDtoIndex());
            }
        }
    }
}
