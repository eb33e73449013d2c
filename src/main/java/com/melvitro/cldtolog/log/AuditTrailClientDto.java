/*
 * Holds one audit-trail record in three arrays: 21 positional attribute slots, a parallel byte
 * array of modified flags, and a two-slot childsParents array holding lists of participant and
 * object child DTOs. Each typed getter casts its fixed slot. Each setter writes its slot and sets
 * the matching flag to 1. setDtoValue sends a numeric tag to the same setters, so generic code can
 * fill the record by index. Arrays given to the constructors or setValues are kept by reference,
 * so the record shares state with whoever supplied them.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldto.base.shared.DtoUtil;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Slots and flags use the same index constants, so values and modified must each hold at least 21
 * entries whenever a getter or setter runs. Shorter arrays passed in through the Core Server or
 * generic constructor fail with ArrayIndexOutOfBoundsException.
 */
public class AuditTrailClientDto extends ClientDtoBase implements Serializable 
{
   
    // Attribute static indexes
    public static final int Pk = 0;
    /**
     * Each constant is the slot used by its getter, its setter and its setDtoValue branch. For
     * example, EventDateTime = 7 maps to values[7] and modified[7], so renumbering one without the
     * others sends data to the wrong slot.
     */
    public static final int HostName = 1;
    public static final int EventIDCode = 2;
    public static final int EventIDCodeSystem = 3;
    public static final int EventIDDescription = 4;
    public static final int EventIDCodeSystemName = 5;
    public static final int EventActionCode = 6;
    public static final int EventDateTime = 7;
    public static final int EventOutcomeIndicator = 8;
    public static final int EventTypeCode = 9;
    public static final int EventTypeCodeSystem = 10;
    public static final int EventTypeCodeSystemnName = 11;
    public static final int EventTypeDescription = 12;
    public static final int AuditSourceID = 13;
    public static final int AuditEnterpriseSiteID = 14;
    public static final int AuditSourceTypeCode = 15;
    public static final int AuditSourceTypeCodeSystem = 16;
    public static final int AuditSourceTypeCodeSystemName = 17;
    public static final int AuditSourceTypeDescription = 18;
    public static final int Xml = 19;
    public static final int Failure = 20;
 
    // Child static indexes
    public static final int Child_AuditParticipantDto = 0;
    /**
     * Child constants index childsParents, not values: slot 0 holds participants and slot 1 holds
     * objects, which matches childEndIndex of 2.
     */
    public static final int Child_AuditObjectDto = 1;
 
 
    
 // Default Constructor
  public AuditTrailClientDto()
  {
   // A new record has all 21 values null and all flags 0, so nothing reads as modified until a
   // setter runs.
   values = new Object[21];
   
   modified = new byte[21];
   
   childsParents = new Object[2];
   childEndIndex = 2;
   dtoDictIndex = DtoDictLOG.AuditTrailDto;
   // The group index is the constant 3, here and in every other DTO of this package.
   dtoGroupIndex = 3;
  }
  
  // Constructor Core Server
  public AuditTrailClientDto( Object[] values, byte[] modifiedAttr, Object[] childsRef)
  {
   // The given arrays are adopted without copying, so writes through either reference are seen by
   // both, and the incoming flags are kept rather than reset.
   this.values = values;
    
   this.modified = modifiedAttr;
   
   // A null childsRef is replaced by a fresh two-slot array so that the child accessors can index
   // childsParents without a null check.
   if( childsRef != null)
    this.childsParents = childsRef;
   else
    this.childsParents = new Object[2];
   childEndIndex = 2;
   dtoDictIndex = DtoDictLOG.AuditTrailDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor generic from ClientDto
  public AuditTrailClientDto( ClientDtoBase clientDto)
  {
   // Shares the source DTO's arrays, so setters on either object change the same data. The
   // dictionary and child end indexes come from the source, not DtoDictLOG, so the source must
   // already use this 21-slot, two-child layout.
   this.values = clientDto.getValues();
    
   this.modified = clientDto.getModified();
   
   this.childsParents = clientDto.getChildsParents();
   childEndIndex = clientDto.getChildEndIndex();
   dtoDictIndex = clientDto.getDtoDictIndex();
   dtoGroupIndex = 3;
  }
    

  
  public String getPk(){
   // Getters cast without checking: an unset slot returns null, and a slot holding another type
   // throws ClassCastException.
   return (String)values[0];
  }
  public void setPk( String pk){
   // The flag is set on every call, even when the value is null or equal to the old one.
   modified[0] = 1;
   values[0] = pk;
  }
  
  public String getHostName(){
   return (String)values[1];
  }
  public void setHostName( String hostName){
   modified[1] = 1;
   values[1] = hostName;
  }
  
  public String getEventIDCode(){
   return (String)values[2];
  }
  public void setEventIDCode( String eventIDCode){
   modified[2] = 1;
   values[2] = eventIDCode;
  }
  
  public String getEventIDCodeSystem(){
   return (String)values[3];
  }
  public void setEventIDCodeSystem( String eventIDCodeSystem){
   modified[3] = 1;
   values[3] = eventIDCodeSystem;
  }
  
  public String getEventIDDescription(){
   return (String)values[4];
  }
  public void setEventIDDescription( String eventIDDescription){
   modified[4] = 1;
   values[4] = eventIDDescription;
  }
  
  public String getEventIDCodeSystemName(){
   return (String)values[5];
  }
  public void setEventIDCodeSystemName( String eventIDCodeSystemName){
   modified[5] = 1;
   values[5] = eventIDCodeSystemName;
  }
  
  public String getEventActionCode(){
   return (String)values[6];
  }
  public void setEventActionCode( String eventActionCode){
   modified[6] = 1;
   values[6] = eventActionCode;
  }
  
  public Date getEventDateTime(){
   // The stored Date instance itself is returned, so mutating it changes the record without
   // setting the modified flag.
   return (Date)values[7];
  }
  public void setEventDateTime( Date eventDateTime){
   modified[7] = 1;
   values[7] = eventDateTime;
  }
  
  public String getEventOutcomeIndicator(){
   return (String)values[8];
  }
  public void setEventOutcomeIndicator( String eventOutcomeIndicator){
   modified[8] = 1;
   values[8] = eventOutcomeIndicator;
  }
  
  public String getEventTypeCode(){
   return (String)values[9];
  }
  public void setEventTypeCode( String eventTypeCode){
   modified[9] = 1;
   values[9] = eventTypeCode;
  }
  
  public String getEventTypeCodeSystem(){
   return (String)values[10];
  }
  public void setEventTypeCodeSystem( String eventTypeCodeSystem){
   modified[10] = 1;
   values[10] = eventTypeCodeSystem;
  }
  
  public String getEventTypeCodeSystemnName(){
   return (String)values[11];
  }
  public void setEventTypeCodeSystemnName( String eventTypeCodeSystemnName){
   modified[11] = 1;
   values[11] = eventTypeCodeSystemnName;
  }
  
  public String getEventTypeDescription(){
   return (String)values[12];
  }
  public void setEventTypeDescription( String eventTypeDescription){
   modified[12] = 1;
   values[12] = eventTypeDescription;
  }
  
  public String getAuditSourceID(){
   return (String)values[13];
  }
  public void setAuditSourceID( String auditSourceID){
   modified[13] = 1;
   values[13] = auditSourceID;
  }
  
  public String getAuditEnterpriseSiteID(){
   return (String)values[14];
  }
  public void setAuditEnterpriseSiteID( String auditEnterpriseSiteID){
   modified[14] = 1;
   values[14] = auditEnterpriseSiteID;
  }
  
  public String getAuditSourceTypeCode(){
   return (String)values[15];
  }
  public void setAuditSourceTypeCode( String auditSourceTypeCode){
   modified[15] = 1;
   values[15] = auditSourceTypeCode;
  }
  
  public String getAuditSourceTypeCodeSystem(){
   return (String)values[16];
  }
  public void setAuditSourceTypeCodeSystem( String auditSourceTypeCodeSystem){
   modified[16] = 1;
   values[16] = auditSourceTypeCodeSystem;
  }
  
  public String getAuditSourceTypeCodeSystemName(){
   return (String)values[17];
  }
  public void setAuditSourceTypeCodeSystemName( String auditSourceTypeCodeSystemName){
   modified[17] = 1;
   values[17] = auditSourceTypeCodeSystemName;
  }
  
  public String getAuditSourceTypeDescription(){
   return (String)values[18];
  }
  public void setAuditSourceTypeDescription( String auditSourceTypeDescription){
   modified[18] = 1;
   values[18] = auditSourceTypeDescription;
  }
  
  public String getXml(){
   return (String)values[19];
  }
  public void setXml( String xml){
   modified[19] = 1;
   values[19] = xml;
  }
  
 
  /**
   * The three Failure readers read slot 20 and differ only in return type, leaving the conversion
   * of the stored value to DtoUtil.
   */
  public boolean isFailureBooleanValue(){
   return DtoUtil.toBoolean01(values[20]);
  }
 
  public int isFailureIntValue(){
   return DtoUtil.getIntBoolean01(values[20]);
  }
  
 
  public Boolean isFailure(){
   return DtoUtil.getBigBoolean01(values[20]);
  }
  
  /**
   * Every Failure setter marks slot 20 but converts differently: boolean and int go through
   * getBigBoolean, untyped input through getBigBoolean01 or getBigBooleanTrueFalse, and the
   * Boolean overload stores its argument unchanged.
   */
  public void setFailure(boolean bool){
   modified[20] = 1;
   values[20] = DtoUtil.getBigBoolean(bool);
  }
  
  public void setFailure(int bool){
   modified[20] = 1;
   values[20] = DtoUtil.getBigBoolean(bool);
  }
  
  public void setFailure01(Object bool){
   modified[20] = 1;
   values[20] = DtoUtil.getBigBoolean01(bool);
  }
  
  public void setFailureTrueFalse(Object bool){
   modified[20] = 1;
   values[20] = DtoUtil.getBigBooleanTrueFalse(bool);
  }
  
  /**
   * Stores the Boolean as given, null included; setDtoValue uses this overload for Boolean input.
   */
  public void setFailure(Boolean failure){
   modified[20] = 1;
   values[20] = failure;
  }

 
 @Override
 public Object[] getValues()
 {
     return values;
 }

 
 
 /* 
  * Sets new Values 
  */
 public void setValues(Object[] values)
 {
  // Flags are updated through the base class, then the array is taken by reference; it must keep
  // the 21-slot layout for the getters to work.
  setAllModifiedFields( true);
  this.values = values;
 }
 
 
 
 /* 
  * Uni for set values 
  */
 public void setDtoValue( int tag, Object value) throws Exception
 {
  // Each branch goes through the matching setter, so flags are set exactly as a direct call would
  // set them. Casts make a wrong-typed value throw ClassCastException, while null passes every
  // cast and is stored. A tag outside 0 to 20, such as 21, matches no branch and throws an
  // Exception naming the tag, with nothing changed.
  if( tag == AuditTrailClientDto.Pk)
  {
      setPk( (String) value);
  }
  else if( tag == AuditTrailClientDto.HostName)
  {
      setHostName( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventIDCode)
  {
      setEventIDCode( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventIDCodeSystem)
  {
      setEventIDCodeSystem( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventIDDescription)
  {
      setEventIDDescription( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventIDCodeSystemName)
  {
      setEventIDCodeSystemName( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventActionCode)
  {
      setEventActionCode( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventDateTime)
  {
      setEventDateTime( (Date) value);
  }
  else if( tag == AuditTrailClientDto.EventOutcomeIndicator)
  {
      setEventOutcomeIndicator( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventTypeCode)
  {
      setEventTypeCode( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventTypeCodeSystem)
  {
      setEventTypeCodeSystem( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventTypeCodeSystemnName)
  {
      setEventTypeCodeSystemnName( (String) value);
  }
  else if( tag == AuditTrailClientDto.EventTypeDescription)
  {
      setEventTypeDescription( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditSourceID)
  {
      setAuditSourceID( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditEnterpriseSiteID)
  {
      setAuditEnterpriseSiteID( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditSourceTypeCode)
  {
      setAuditSourceTypeCode( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditSourceTypeCodeSystem)
  {
      setAuditSourceTypeCodeSystem( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditSourceTypeCodeSystemName)
  {
      setAuditSourceTypeCodeSystemName( (String) value);
  }
  else if( tag == AuditTrailClientDto.AuditSourceTypeDescription)
  {
      setAuditSourceTypeDescription( (String) value);
  }
  else if( tag == AuditTrailClientDto.Xml)
  {
      setXml( (String) value);
  }
  else if( tag == AuditTrailClientDto.Failure)
  {
      // Boolean input is stored directly. Anything else, including null and numbers such as 0 or
      // 1, goes through setFailure01.
      if( value instanceof Boolean)
      {
          setFailure( (Boolean) value);
      }
      else
        setFailure01( value);
  }
  else
   throw new Exception( "Unknown AuditTrailClientDto Tag:" + tag);
 }

 
 
 /* 
  * Child: Persists all relation to childs and parents
  */ 
 
  public ArrayList<AuditParticipantClientDto> getAuditParticipantDto(){

         // Returns the live list, or null if nothing was added or set. The cast is unchecked, so
         // elements are type-checked only when read.
         return (ArrayList<AuditParticipantClientDto>) childsParents[Child_AuditParticipantDto];
  }

  public void setAuditParticipantDto(ArrayList<AuditParticipantClientDto> auditParticipantDto)
  {
    // Replaces the list by reference, and passing null clears the children. Child changes never
    // touch the modified flags.
    childsParents[Child_AuditParticipantDto] = auditParticipantDto;
    
  }

   public void addAuditParticipantDto(AuditParticipantClientDto auditParticipantDto)
   {
       // The list is created lazily, so the first add on a fresh record works.
       if(childsParents[Child_AuditParticipantDto] == null)
           childsParents[Child_AuditParticipantDto] = new ArrayList<AuditParticipantClientDto>();
      ((ArrayList<AuditParticipantClientDto>) childsParents[Child_AuditParticipantDto]).add( auditParticipantDto);
   }
   
   public void removeAuditParticipantDto(AuditParticipantClientDto auditParticipantDto)
   {
       // Removing from an absent list does nothing; otherwise only the first element equal to the
       // argument is dropped.
       if(childsParents[Child_AuditParticipantDto] == null)
           return;
      ((ArrayList<AuditParticipantClientDto>) childsParents[Child_AuditParticipantDto]).remove( auditParticipantDto);
   }
   
   public void removeAuditParticipantDto(int index)
   {
       // Removes by position, not value. When a list exists, an index outside 0 to size-1 throws
       // IndexOutOfBoundsException.
       if(childsParents[Child_AuditParticipantDto] == null)
           return;
      ((ArrayList<AuditParticipantClientDto>) childsParents[Child_AuditParticipantDto]).remove( index);
   }
   
 
  /**
   * Object children work like the participant methods, with the same null, lazy-creation and index
   * rules, but use slot 1.
   */
  public ArrayList<AuditObjectClientDto> getAuditObjectDto(){

         return (ArrayList<AuditObjectClientDto>) childsParents[Child_AuditObjectDto];
  }

  public void setAuditObjectDto(ArrayList<AuditObjectClientDto> auditObjectDto)
  {
    childsParents[Child_AuditObjectDto] = auditObjectDto;
    
  }

   public void addAuditObjectDto(AuditObjectClientDto auditObjectDto)
   {
       if(childsParents[Child_AuditObjectDto] == null)
           childsParents[Child_AuditObjectDto] = new ArrayList<AuditObjectClientDto>();
      ((ArrayList<AuditObjectClientDto>) childsParents[Child_AuditObjectDto]).add( auditObjectDto);
   }
   
   public void removeAuditObjectDto(AuditObjectClientDto auditObjectDto)
   {
       if(childsParents[Child_AuditObjectDto] == null)
           return;
      ((ArrayList<AuditObjectClientDto>) childsParents[Child_AuditObjectDto]).remove( auditObjectDto);
   }
   
   public void removeAuditObjectDto(int index)
   {
       if(childsParents[Child_AuditObjectDto] == null)
           return;
      ((ArrayList<AuditObjectClientDto>) childsParents[Child_AuditObjectDto]).remove( index);
   }

}
