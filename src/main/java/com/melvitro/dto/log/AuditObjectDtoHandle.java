/*
 * Maps the AUDIT_OBJECT table for the DTO layer and writes its rows. The constructor passes
 * sixteen field definitions to the base handle: index 0 is the primary key and index 15 is a
 * foreign key to AuditTrailDto.Pk. It also registers that foreign link, and initDtoKeyHolder
 * records both keys in the shared DtoKeyHolder singleton. Each write method acts only while table
 * index 7 is in the caller's FastVecInt work list, and removes it once its statement has run or
 * been skipped. Before an insert, a missing primary key gets a generated GUID and a missing
 * foreign key is copied from a parent DTO. The DTO is then put in the shared map so later handles
 * in the same pass can take keys from it.
 */
package com.melvitro.dto.log;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class AuditObjectDtoHandle extends DTOBaseHandle {
	/**
	 * Gives each caller its own handle, so the dto field set by getNewDto is not shared between
	 * callers.
	 */
	public DTOBaseHandle getNewHandle() {
		return new AuditObjectDtoHandle();
	}

	// Constructor->
	public AuditObjectDtoHandle() {
		// The dictionary index 7 given here is the same number every write method looks for in
		// vecFastWork. Each DTOFieldDef's iDtoIndex must equal its position in the array (0 to
		// 15), because values are read and set by that index. The trailing int array marks
		// position 0 as the only primary key, which becomes pKIndexes.
		super("AuditObjectDto", // sAssignedHandleName
				"com.melvitro.dto.log", // sDtoPackageName
				"AUDIT_OBJECT", // sTableName
				"", // dtoDesc
				7, // dtoDictIndex
				new Object[] {
						// all fields must be described in this section
						// the fields must be declared in order of their number
						// (field index same like array index starting with 0)
						new DTOFieldDef("Pk", // sName (required)
								"AUDIT_OBJECT_PK", // sAssignedFieldName
													// (required)
								"java.lang.String", // sClassType (required)
								"varchar", // sDbType (unnecessary)
								32, // dbFieldSize (unnecessary)
								0, // iDtoIndex (required)
								"", // sJavaType (used with DtoNNHandle)
								"", // sComment (unnecessary)
								true, // isPrimaryKey (required)
								"", // sForeignKeyTable (unnecessary)
								"desc", // sFilterType (unnecessary)
								"", // sMappedDto (unnecessary)
								false, // isForeignMappedField (required)
								1, // int pkValue (unnecessary)
								"AUDIT_OBJECT", // String tableName
												// (unnecessary)
								-1, // int dtoListIndex (unnecessary)
								3, // isDatabaseField (required)
								0, // fieldValueLength (unnecessary)
								null), // Class <Object> javaPrimitiveType
										// (used with DTONNHandle)
						new DTOFieldDef("ParticipantObjectID",
								"AUDIT_OBJECT_POID", "java.lang.String",
								"varchar", 128, 1, "", "", false, "", "desc",
								"", true, 1, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectTypeCode",
								"AUDIT_OBJECT_POTYPECODE", "java.lang.String",
								"varchar", 10, 2, "", "", false, "", "desc",
								"", false, 1, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectTypeCodeRole",
								"AUDIT_OBJECT_POTYPECODEROLE",
								"java.lang.String", "varchar", 10, 3, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectDataLifeCycle",
								"AUDIT_OBJECT_POLIFECYCLE", "java.lang.String",
								"varchar", 10, 4, "", "", false, "", "desc",
								"", false, 1, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectSensitivity",
								"AUDIT_OBJECT_POSENSITIVITY",
								"java.lang.String", "varchar", 128, 5, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectIDTypeCode",
								"AUDIT_OBJECT_POIDTYPECODE",
								"java.lang.String", "varchar", 128, 6, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectIDTypeCodeSystem",
								"AUDIT_OBJECT_POIDTYPECODES",
								"java.lang.String", "varchar", 128, 7, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectIDTypeCodeSystemName",
								"AUDIT_OBJECT_POIDTYPECODESN",
								"java.lang.String", "varchar", 128, 8, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectIDTypeDescription",
								"AUDIT_OBJECT_POIDTYPEDESC",
								"java.lang.String", "varchar", 128, 9, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectName",
								"AUDIT_OBJECT_PONAME", "java.lang.String",
								"varchar", 128, 10, "", "", false, "", "desc",
								"", false, 1, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectQuery",
								"AUDIT_OBJECT_POQUERY", "java.lang.String",
								"LongText", 0, 11, "", "", false, "", "desc",
								"", false, 1, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectDetailType",
								"AUDIT_OBJECT_PODETAILTYPE",
								"java.lang.String", "varchar", 128, 12, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("ParticipantObjectDetailValue",
								"AUDIT_OBJECT_PODETAILVALUE",
								"java.lang.String", "LongText", 0, 13, "", "",
								false, "", "desc", "", false, 1,
								"AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("NumberOfInstances",
								"AUDIT_OBJECT_INSTANCES", "java.lang.Integer",
								"Integer", 0, 14, "", "", false, "", "desc",
								"", false, 2, "AUDIT_OBJECT", -1, 3, 0, null),
						new DTOFieldDef("audit_trail_pk",
								"AUDIT_OBJECT_AUDITTRAILPK",
								"java.lang.String", "varchar", 32, 15, "", "",
								false, "AuditTrailDto.Pk", "desc", "", false,
								1, "AUDIT_OBJECT", -1, 3, 4, null) },
					new int[] {
							// iPrimaryKeyFieldArr
							0
							});
		// The guard key combines field index 15, the parent DTO name and parent index 0, giving
		// "15AuditTrailDto0". When mapEquals already holds that key, no second ForeignHolder for
		// the same link is added to vecForeign.
		if (!(mapEquals.containsKey("15AuditTrailDto" + 0))) {
			// _insert and _insertOrUpdate later read this holder's name, own index, parent index
			// and dictionary index to fill field 15.
			vecForeign.addElement(new ForeignHolder("AuditTrailDto", 0, 15, 6));
			mapEquals.put("15AuditTrailDto" + 0, "");
		}
		// Runs on every construction, so the key registry is filled as soon as any handle of this
		// type exists.
		initDtoKeyHolder();
	} // <-Constructor

	/**
	 * The two definitions repeat fields 0 and 15 of the constructor's array. They must be changed
	 * together with it, or the registry and the handle will disagree about the keys.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary(
				"AuditObjectDto",
				new DTOFieldDef("Pk", "AUDIT_OBJECT_PK", "java.lang.String",
						"varchar", 32, 0, "", "", true, "", "desc", "", false,
						1, "AUDIT_OBJECT", -1, 3, 0, null));
		DtoKeyHolder.getInstance().addForeign(
				"AuditObjectDto",
				new DTOFieldDef("audit_trail_pk", "AUDIT_OBJECT_AUDITTRAILPK",
						"java.lang.String", "varchar", 32, 15, "", "", false,
						"AuditTrailDto.Pk", "desc", "", false, 1,
						"AUDIT_OBJECT", -1, 3, 4, null));
		// When the registry has nothing under "AuditTrailDto.Pk", the target of this foreign key
		// is registered too, so the link points at a known primary key.
		if (DtoKeyHolder.getInstance().getMapParentForeign(
				"AuditTrailDto.Pk") == null) {
			AuditTrailDtoHandle.initDtoKeyHolder();
		}
	}

	/**
	 * Java calls this hook when a handle is deserialized, and this class's constructor does not
	 * run then. Calling initDtoKeyHolder here makes sure the keys are registered in the reading
	 * JVM's DtoKeyHolder.
	 */
	private void readObject(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {
		initDtoKeyHolder();
	}

	/**
	 * Fills every field with a placeholder. Field 0 gets a fresh GUID, and the long-text fields 11
	 * and 13 get empty strings. Field 15 stays null so that _insert resolves it from a parent DTO.
	 */
	public static void setDtoDefValues(AuditObjectDto dto) throws Exception {
		dto.setDtoValueFast(0, Utilities.generateGUID(new Object()));// for
																		// primary
																		// key
		dto.setDtoValueFast(1, "participantObjectID");
		// "participan" has ten characters, which matches the varchar size of 10 declared for
		// fields 2, 3 and 4.
		dto.setDtoValueFast(2, "participan");
		dto.setDtoValueFast(3, "participan");
		dto.setDtoValueFast(4, "participan");
		dto.setDtoValueFast(5, "participantObjectSensitivity");
		dto.setDtoValueFast(6, "participantObjectIDTypeCode");
		dto.setDtoValueFast(7, "participantObjectIDTypeCodeSystem");
		dto.setDtoValueFast(8, "participantObjectIDTypeCodeSystemName");
		dto.setDtoValueFast(9, "participantObjectIDTypeDescription");
		dto.setDtoValueFast(10, "participantObjectName");
		dto.setDtoValueFast(11, "");
		dto.setDtoValueFast(12, "participantObjectDetailType");
		dto.setDtoValueFast(13, "");
		// The count starts at zero.
		dto.setDtoValueFast(14, new Integer(0));
		dto.setDtoValueFast(15, null);// for foreign key

	}

	/**
	 * Keeps a reference to the DTO it creates in the handle's dto field, replacing any earlier
	 * one, and returns the same object.
	 */
	public DtoBase getNewDto() throws Exception {
		this.dto = new AuditObjectDto();
		return this.dto;
	}

	/**
	 * Starts with an empty map, so any missing foreign key can come only from the DTO's own
	 * getParentDto link.
	 */
	public void insert(com.melvitro.dto.db.DBConnect dbconn, DtoBase dtoBase,
			com.melvitro.dto.base.FastVecInt vecFastWork,
			com.melvitro.dto.base.DTOBaseHandle[] dtoHandleList) throws Exception {
		_insert(dbconn, dtoBase, vecFastWork, dtoHandleList, new HashMap());
	} // insert

	public void insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn,
			DtoBase dtoBase, com.melvitro.dto.base.FastVecInt vecFastWork,
			com.melvitro.dto.base.DTOBaseHandle[] dtoHandleList) throws Exception {
		// As with insert, the empty map forces foreign keys to be resolved through getParentDto.
		_insertOrUpdate(dbconn, dtoBase, vecFastWork, dtoHandleList,
				new HashMap());
	} // insertOrUpdate

	@Override
	public void _insert(com.melvitro.dto.db.DBConnect dbconn, DtoBase dtoBase,
			FastVecInt vecFastWork, DTOBaseHandle[] dtoHandleList, HashMap map)
			throws Exception {
		// A DTO of any other type fails here with a ClassCastException, before any SQL runs.
		AuditObjectDto dto = (AuditObjectDto) dtoBase;
		// When 7 is absent, the row was already written in this pass or was never requested, and
		// the method does nothing.
		if (vecFastWork.contains(7)) {
			long startTime = System.currentTimeMillis();
			fine("Start SQL-_insert at:AuditObjectDto");
			// check if all index of primary keys are filled with the values
			for (int i = 0; i < pKIndexes.length; i++)
				if (dto.getDtoValue(pKIndexes[i]) == null) {
					// Only null primary keys are replaced; a key the caller already set is kept as
					// it is.
					fine(
							"One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"
									+ i + ")");
					// generate the missing primary key
					dto
							.setDtoValueFast(pKIndexes[i], Utilities
									.generateGUID(new Object()));
				}
			// <- for

			// try to set foreign key
			for (int i = 0; i < vecForeign.size(); i++) {
				// Each holder describes one foreign-key field. This handle registers one, for
				// field 15.
				ForeignHolder foreignHolder = (ForeignHolder) vecForeign
						.elementAt(i);
				// A foreign key that already has a value is left unchanged, even when a parent DTO
				// is available.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					fine(
							"One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
									+ foreignHolder.getMyIndex() + ")");
					fine("Try to get ForeignKey from refMap: >"
							+ foreignHolder.getDtoName() + " with index >"
							+ foreignHolder.getParentIndex());
					// The map is keyed by DTO name. A parent such as AuditTrailDto is found here
					// only if its handle already stored itself in the map during the same call
					// chain.
					DtoBase parent = (DtoBase) map
							.get(foreignHolder.getDtoName());
					if (parent == null) {
						fine("Parent from refMap is null ! ParentDTO: >"
								+ foreignHolder.getDtoName()
								+ " with index >"
								+ foreignHolder.getParentIndex()
								+ " try to get it from ParentDTO ...");
						// Falls back to the parent DTO attached to this DTO, found by the holder's
						// dictionary index.
						parent = dto
								.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent != null) {
						// Copies the parent's value at the parent index. For example, if the
						// AuditTrailDto Pk is "ABC", field 15 becomes "ABC".
						Object objForeign = parent.getValues()[foreignHolder
								.getParentIndex()];
						if (objForeign != null) {
							dto.setDtoValueFast(foreignHolder.getMyIndex(),
									objForeign);
						} else {
							// Throws before any statement is built, so index 7 stays in
							// vecFastWork.
							throw new Exception(
									"ParentDTO ("
											+ foreignHolder.getDtoName()
											+ ") found but PrimaryKey (index:"
											+ foreignHolder.getParentIndex()
											+ " for this ForeignKey is empty");
						}
					} else {
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName() + ") not found. ");
					}
				}
			} // <- for

			// Clears the modified flags before the full-row insert, so a later update only sees
			// changes made after this point.
			dto.setAllModifiedFields(false);
			// Stores this DTO under its name so that child handles later in the pass can copy its
			// primary key.
			map.put("AuditObjectDto", dto);
			PreparedStatement ps = createInsertSql(dbconn, dto.getValues(),
					getFields());
			dbconn.executeInsertUpdate(ps);
			// Removed only after execution succeeds. If executeInsertUpdate throws, 7 stays in the
			// work list.
			vecFastWork.remove(7);
			fine("SQL-Execute: AuditObjectDto._insert in > "
					+ (System.currentTimeMillis() - startTime));
		}
	} // <-_insert

	@Override
	public void _insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn,
			DtoBase dtoBase, com.melvitro.dto.base.FastVecInt vecFastWork,
			com.melvitro.dto.base.DTOBaseHandle[] dtoHandleList, HashMap map)
			throws Exception {
		AuditObjectDto dto = (AuditObjectDto) dtoBase;
		if (vecFastWork.contains(7)) {
			long startTime = System.currentTimeMillis();
			// Assumes an update. Any primary key that is null or a PreferedInsertPkValue switches
			// the row to an insert.
			boolean isUpdate = true;
			fine("Start SQL-_insertOrUpdate at:AuditObjectDto");
			// check if all index of primary keys are filled with the values
			for (int i = 0; i < pKIndexes.length; i++) {
				Object pkObj = dto.getDtoValue(pKIndexes[i]);
				if ((pkObj == null)
						|| (pkObj instanceof PreferedInsertPkValue)) {
					if (pkObj == null) {
						fine(
								"One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"
										+ i + ")");
						// generate the missing primary key
						dto.setDtoValueFast(pKIndexes[i], Utilities
								.generateGUID(new Object()));
					} else {
						// A PreferedInsertPkValue lets the caller choose the key and still force
						// an insert: its getPkFor value replaces the wrapper in the field.
						fine("PreferedInsertPkValue found for (DTO.index >" + i
								+ ")");
						// set prefered primary key
						dto
								.setDtoValueFast(pKIndexes[i],
										((PreferedInsertPkValue) pkObj)
												.getPkFor());
					}
					isUpdate = false;// one of primary key is not set => is
										// insert
				}
			}
			// <- for
			// try to set foreign key
			for (int i = 0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = (ForeignHolder) vecForeign
						.elementAt(i);
				// Foreign keys are resolved the same way as in _insert, so a missing parent throws
				// before either SQL path is reached.
				if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
					fine(
							"One of the ForeignKey(s) is empty -> generate it for (DTO.index >"
									+ foreignHolder.getMyIndex() + ")");
					fine("Try to get ForeignKey from refMap: >"
							+ foreignHolder.getDtoName() + " with index >"
							+ foreignHolder.getParentIndex());
					DtoBase parent = (DtoBase) map
							.get(foreignHolder.getDtoName());
					if (parent == null) {
						fine("Parent from refMap is null ! ParentDTO: >"
								+ foreignHolder.getDtoName()
								+ " with index >"
								+ foreignHolder.getParentIndex()
								+ " try to get it from ParentDTO ...");
						parent = dto
								.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if (parent != null) {
						Object objForeign = parent.getValues()[foreignHolder
								.getParentIndex()];
						if (objForeign != null) {
							dto.setDtoValueFast(foreignHolder.getMyIndex(),
									objForeign);
						} else {
							throw new Exception(
									"ParentDTO ("
											+ foreignHolder.getDtoName()
											+ ") found but PrimaryKey (index:"
											+ foreignHolder.getParentIndex()
											+ " for this ForeignKey is empty");
						}
					} else {
						throw new Exception("ParentDTO ("
								+ foreignHolder.getDtoName() + ") not found. ");
					}
				}
			} // <- for
			map.put("AuditObjectDto", dto);
			// The update runs only when areKeysNotNull accepts the values and the DTO reports
			// changes. Otherwise nothing is written, but 7 is still removed so the row is not
			// tried again.
			if (isUpdate) { // update will try if is changed
				if (areKeysNotNull(dto.getValues(), "AuditObjectDto")
						&& dto.isDtoModified()) {
					// The current modified-field flags are passed along with the values and the
					// field definitions.
					PreparedStatement ps = createUpdateSql(dbconn, dto
							.getValues(), getFields(), dto
							.getAllModifiedFields());
					dbconn.executeInsertUpdate(ps);
					vecFastWork.remove(7); // remove the current index of table
											// that is updated
				} else {
					fine(
							"No AuditObjectDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					vecFastWork.remove(7); // remove the current index of table
											// that is not saved
				}
			} else {
				// The insert path clears the modified flags before building the statement, just as
				// _insert does.
				dto.setAllModifiedFields(false);
				PreparedStatement ps = createInsertSql(dbconn, dto.getValues(),
						getFields());
				dbconn.executeInsertUpdate(ps);
				vecFastWork.remove(7);
			}
			fine("SQL-Execute: AuditObjectDto._insertOrUpdate in > "
					+ (System.currentTimeMillis() - startTime));
		}
	} // <-_insertOrUpdate

	/**
	 * Unlike _insertOrUpdate, this method generates no keys, resolves no foreign keys and never
	 * touches the shared map. It checks only the primary keys.
	 */
	@Override
	public void updateWithPk(com.melvitro.dto.db.DBConnect dbconn,
			DtoBase dtoBase, com.melvitro.dto.base.FastVecInt vecFastWork,
			com.melvitro.dto.base.DTOBaseHandle[] dtoHandleList) throws Exception {
		AuditObjectDto dto = (AuditObjectDto) dtoBase;
		if (vecFastWork.contains(7)) {
			long startTime = System.currentTimeMillis();
			fine("Start SQL-updateWithPk at:AuditObjectDto");
			// With a null primary key or an unmodified DTO, nothing is written, but index 7 is
			// still removed.
			if (arePrimaryKeysNotNull(dto.getValues(), "AuditObjectDto")
					&& dto.isDtoModified()) {
				PreparedStatement ps = createUpdateSql(dbconn, dto.getValues(),
						getFields(), dto.getAllModifiedFields());
				dbconn.executeInsertUpdate(ps);
				vecFastWork.remove(7); // remove the current index of table that
										// is updated
				fine("SQL-Execute: AuditObjectDto.updateWithPk in > "
						+ (System.currentTimeMillis() - startTime));
			} else {
				fine(
						"No AuditObjectDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				vecFastWork.remove(7); // remove the current index of table that
										// is not saved
			}
		}
	} // <-updateWithPk

	/**
	 * Deletes by primary key without checking whether the DTO was modified.
	 */
	@Override
	public void deleteWithPk(com.melvitro.dto.db.DBConnect dbconn,
			DtoBase dtoBase, com.melvitro.dto.base.FastVecInt vecFastWork,
			com.melvitro.dto.base.DTOBaseHandle[] dtoHandleList) throws Exception {
		AuditObjectDto dto = (AuditObjectDto) dtoBase;
		if (vecFastWork.contains(7)) {
			long startTime = System.currentTimeMillis();
			fine("Start SQL-deleteWithPk at:AuditObjectDto");
			// With a null primary key, no statement is built; 7 is removed either way, whatever
			// the foreign key holds.
			if (!arePrimaryKeysNotNull(dto.getValues(), "AuditObjectDto")) { // remove
																				// even
																				// if
																				// foreign
																				// is
																				// null
				fine(
						"No AuditObjectDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				vecFastWork.remove(7); // remove the current index of table that
										// is not saved
			} else {
				PreparedStatement ps = createDeleteSql(dbconn, dto.getValues(),
						getFields());
				dbconn.executeInsertUpdate(ps);
				vecFastWork.remove(7); // remove the current index of table that
										// is deleted
				fine("SQL-Execute: AuditObjectDto.deleteWithPk in > "
						+ (System.currentTimeMillis() - startTime));
			}
		}
	} // <-deleteWithPk

	/**
	 * Applies setDtoDefValues, then appends this DTO's name to vec.
	 */
	public void fillAllDefault(final AuditObjectDto dto, Vector vec)
			throws Exception {
		setDtoDefValues(dto);
		vec.add("AuditObjectDto");
	} // <-fillAllDefault

}
