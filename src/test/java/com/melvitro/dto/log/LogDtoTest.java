/*
 * Checks the server LOG DTOs without a database: setters and tagged sets and how they mark fields
 * modified, the forms a Boolean field accepts, child DTOs reached by their own methods or by
 * dictionary index, the text dump, Java serialization of whole trees, and query-by-example filter
 * elements built from the fields a DTO has set.
 */
package com.melvitro.dto.log;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Values, children, dump, serialization and query by example of the server DTOs. */
class LogDtoTest
{
    /**
     * A trail with a key, two more fields, one participant and one object, shared by the dump and
     * serialization tests.
     */
    private AuditTrailDto auditTrailTree() {
        AuditTrailDto trail = new AuditTrailDto();
        trail.setPk("trail-1");
        trail.setHostName("host1");
        trail.setEventDateTime(new Date(1000));
        AuditParticipantDto part = new AuditParticipantDto();
        part.setUserID("anna");
        part.setUserIsRequestor(true);
        trail.addAuditParticipantDto(part);
        AuditObjectDto obj = new AuditObjectDto();
        obj.setNumberOfInstances(3);
        trail.addAuditObjectDto(obj);
        return trail;
    }

    /**
     * Serializes into memory and reads back a new object graph of the same type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T dto) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(dto);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    void settersAndTagsMarkFieldsModified() throws Exception {
        AuditTrailDto trail = new AuditTrailDto();
        assertFalse(trail.isDtoModified());
        trail.setHostName("host1");
        trail.setDtoValue(AuditTrailDto.EventIDCode, "E-1");
        assertEquals("host1", trail.getHostName());
        assertEquals("E-1", trail.getEventIDCode());
        // One mark byte per field, 21 for AuditTrailDto, with 1 only where a setter or setDtoValue
        // wrote.
        byte[] expected = new byte[21];
        expected[AuditTrailDto.HostName] = 1;
        expected[AuditTrailDto.EventIDCode] = 1;
        assertArrayEquals(expected, trail.getAllModifiedFields());

        // setDtoValueFast writes the value without marking the field, unlike setDtoValue.
        trail.setDtoValueFast(AuditTrailDto.Xml, "<x/>");
        assertEquals(0, trail.getAllModifiedFields()[AuditTrailDto.Xml]);
        // setAllModifiedFields(false) clears every mark; setValues then keeps the passed array and
        // marks every field.
        trail.setAllModifiedFields(false);
        assertFalse(trail.isDtoModified());
        Object[] values = new Object[21];
        trail.setValues(values);
        assertSame(values, trail.getValues());
        for (byte mark : trail.getAllModifiedFields())
            assertEquals(1, mark);

        Exception e = assertThrows(Exception.class, () -> trail.setDtoValue(21, "x"));
        assertEquals("Unknown AuditTrailDto Tag:21", e.getMessage());
        // Tag 2 is already past ActionDto's fields.
        e = assertThrows(Exception.class, () -> new ActionDto().setDtoValue(2, "x"));
        assertEquals("Unknown ActionDto Tag:2", e.getMessage());

        LogEventDto event = new LogEventDto();
        // setDtoValue converts the text "12" for the int field.
        event.setDtoValue(LogEventDto.Thread_I_D, "12");
        assertEquals(12, event.getThread_I_DIntValue());
    }

    @Test
    void booleanFieldsTakeEveryForm() throws Exception {
        AuditTrailDto trail = new AuditTrailDto();
        // An unset Boolean field is null, false as boolean and 0 as int.
        assertNull(trail.isFailure());
        assertFalse(trail.isFailureBooleanValue());
        assertEquals(0, trail.isFailureIntValue());
        trail.setFailure(true);
        assertEquals(Boolean.TRUE, trail.isFailure());
        trail.setFailure(0);
        assertEquals(Boolean.FALSE, trail.isFailure());
        // Any non-zero int is true, so 5 reads back as 1.
        trail.setFailure(5);
        assertEquals(1, trail.isFailureIntValue());
        // The 01 setter takes "0" or 1 and the TrueFalse setter takes text or a Boolean;
        // setDtoValue takes "0" and a Boolean as well.
        trail.setFailure01("0");
        assertEquals(Boolean.FALSE, trail.isFailure());
        trail.setFailure01(1);
        assertTrue(trail.isFailureBooleanValue());
        trail.setFailureTrueFalse("false");
        assertEquals(Boolean.FALSE, trail.isFailure());
        trail.setFailureTrueFalse(Boolean.TRUE);
        assertEquals(Boolean.TRUE, trail.isFailure());
        trail.setDtoValue(AuditTrailDto.Failure, "0");
        assertEquals(Boolean.FALSE, trail.isFailure());
        trail.setDtoValue(AuditTrailDto.Failure, Boolean.TRUE);
        assertEquals(Boolean.TRUE, trail.isFailure());

        AuditParticipantDto part = new AuditParticipantDto();
        // setDtoValue on a Boolean field also takes an int 1.
        part.setDtoValue(AuditParticipantDto.UserIsRequestor, 1);
        assertEquals(Boolean.TRUE, part.isUserIsRequestor());
        part.setUserIsRequestorTrueFalse("false");
        assertEquals(0, part.isUserIsRequestorIntValue());
    }

    @Test
    void childrenByOwnMethodsAndByDictionaryIndex() throws Exception {
        AuditTrailDto trail = new AuditTrailDto();
        AuditParticipantDto anna = new AuditParticipantDto();
        AuditParticipantDto ben = new AuditParticipantDto();
        trail.addAuditParticipantDto(anna);
        // addOrSetDto picks the list by the child's type and appends to the same list
        // addAuditParticipantDto uses.
        trail.addOrSetDto(ben);
        assertEquals(List.of(anna, ben), trail.getAuditParticipantDto());
        // getDto(8) returns that list object itself.
        assertSame(trail.getAuditParticipantDto(), trail.getDto(8));
        // Removing by object, then by position 0, empties the list.
        trail.removeAuditParticipantDto(anna);
        trail.removeAuditParticipantDto(0);
        assertTrue(trail.getAuditParticipantDto().isEmpty());

        AuditObjectDto obj = new AuditObjectDto();
        trail.addOrSetDto(obj);
        assertEquals(List.of(obj), trail.getDto(7));
        ArrayList<AuditObjectDto> objects = new ArrayList<>();
        // setDto by dictionary index replaces the list with the one passed, kept as the same
        // object.
        trail.setDto(7, objects);
        assertSame(objects, trail.getAuditObjectDto());
        // Index 1 and ActionDto are no child types of a trail, and index 6 is the trail itself, so
        // each call throws.
        assertThrows(Exception.class, () -> trail.getDto(1));
        assertThrows(Exception.class, () -> trail.addOrSetDto(new ActionDto()));
        assertThrows(Exception.class, () -> trail.setDto(6, null));

        LogEventDto event = new LogEventDto();
        LogExceptionDto exception = new LogExceptionDto();
        // For a single child, addOrSetDto sets the one LogExceptionDto and getDto(1) returns it;
        // setDto(1, null) clears it.
        event.addOrSetDto(exception);
        assertSame(exception, event.getLogExceptionDto());
        assertSame(exception, event.getDto(1));
        event.setDto(1, null);
        assertNull(event.getLogExceptionDto());
        assertThrows(Exception.class, () -> event.getDto(0));
        // A DTO without children throws even for index 0.
        assertThrows(Exception.class, () -> new HostDto().getDto(0));

        trail.addAuditParticipantDto(anna);
        // Adding a child sets no link that getParentDto returns: both calls give null.
        assertNull(trail.getParentDto(8), "a child is no parent");
        assertNull(anna.getParentDto(6));
    }

    @Test
    void dumpListsEveryFieldAndChildrenWithDumpAll() {
        AuditTrailDto trail = auditTrailTree();
        String plain = trail.toString();
        // The plain dump is pinned at 22 lines, each field as "********  Name = 'value'" with null
        // printed as 'null', and no child fields.
        assertEquals(22, plain.split("\n").length);
        assertTrue(plain.contains("********  Pk = 'trail-1'\n********  HostName = 'host1'\n"));
        assertTrue(plain.contains("********  Failure = 'null'\n"));
        assertFalse(plain.contains("UserID"));

        // toStringDto(true, true) starts with the plain dump and appends each child's dump under a
        // "d u m p D t o" header naming its DTO.
        String all = trail.toStringDto(true, true);
        assertTrue(all.startsWith(plain));
        assertTrue(all.contains("d u m p D t o AuditParticipantDto"));
        assertTrue(all.contains("UserID = 'anna'"));
        assertTrue(all.contains("NumberOfInstances = '3'"));
    }

    @Test
    void serializedTreesReadBackEqual() throws Exception {
        AuditTrailDto trail = auditTrailTree();
        // The copy is a new graph whose values, marks, children and dictionary index 6 compare
        // equal.
        AuditTrailDto copy = roundTrip(trail);
        assertArrayEquals(trail.getValues(), copy.getValues());
        assertArrayEquals(trail.getAllModifiedFields(), copy.getAllModifiedFields());
        assertEquals(1, copy.getAuditParticipantDto().size());
        assertArrayEquals(trail.getAuditParticipantDto().get(0).getValues(), copy.getAuditParticipantDto().get(0).getValues());
        assertArrayEquals(trail.getAuditObjectDto().get(0).getAllModifiedFields(),
                copy.getAuditObjectDto().get(0).getAllModifiedFields());
        assertEquals(6, copy.getDtoDictIndex());

        LogEventDto event = new LogEventDto();
        event.setMessage("disk full");
        event.setThread_I_D(4);
        LogExceptionDto exception = new LogExceptionDto();
        exception.setStack_trace("at Disk.write");
        event.setLogExceptionDto(exception);
        LogEventDto eventCopy = roundTrip(event);
        assertArrayEquals(event.getValues(), eventCopy.getValues());
        assertArrayEquals(event.getAllModifiedFields(), eventCopy.getAllModifiedFields());
        assertArrayEquals(exception.getValues(), eventCopy.getLogExceptionDto().getValues());
    }

    @Test
    void filterElementHoldsOneValueForEachSetField() {
        Filter filter = new Filter();
        AuditTrailDto trail = new AuditTrailDto();
        trail.setPk("trail-1");
        trail.setHostName("host1");
        // createFilterElement turns each set field into one "=" FilterValue, in field order,
        // inside a single group; the boolean picks OR for that group, and the parent is kept as
        // the element's parent.
        FilterElement parent = trail.createFilterElement(filter, null, false);
        assertInstanceOf(AuditTrailDtoHandle.class, parent.getHandle());
        assertNull(parent.getParent());
        assertEquals(1, parent.getFilterGroups().size());
        FilterGroup group = parent.getFilterGroups().get(0);
        assertFalse(group.isOR());
        List<String> values = new ArrayList<>();
        for (FilterValue v : group.getValues())
            values.add(v.getFieldIndex() + v.getOperator() + v.getValue());
        // Field index 0 is Pk and 1 is HostName, so the two values read "0=trail-1" and "1=host1".
        assertEquals(List.of("0=trail-1", "1=host1"), values);

        AuditParticipantDto part = new AuditParticipantDto();
        part.setUserID("anna");
        FilterElement joined = part.createFilterElement(filter, parent, true);
        assertInstanceOf(AuditParticipantDtoHandle.class, joined.getHandle());
        assertSame(parent, joined.getParent());
        assertTrue(joined.getFilterGroups().get(0).isOR());
        assertEquals(1, joined.getFilterGroups().get(0).getValues().size());

        // A DTO with no set field yields no group at all.
        assertTrue(new ActionDto().createFilterElement(filter, null, true).getFilterGroups().isEmpty());
    }
}
