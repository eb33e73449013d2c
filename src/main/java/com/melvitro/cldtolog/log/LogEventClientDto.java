/*
 * Holds one log event as 15 positional attribute slots with parallel modified flags. A single
 * child slot holds the related exception DTO directly, not a list. Each setter writes its slot and
 * marks the flag. setDtoValue maps numeric tags to the setters and converts the thread id to
 * Integer. Arrays given to the constructors or setValues are shared by reference with their
 * supplier.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;
import java.util.Date;

public class LogEventClientDto extends ClientDtoBase implements Serializable 
{
   
    // Attribute static indexes
    public static final int Pk = 0;
    /**
     * Each constant is the slot used by its getter, its setter and its setDtoValue branch. For
     * example, Time = 5 maps to values[5] and modified[5].
     */
    public static final int Level = 1;
    public static final int Message = 2;
    public static final int Action = 3;
    public static final int Device = 4;
    public static final int Time = 5;
    public static final int Source_class_name = 6;
    public static final int Source_method_name = 7;
    public static final int Thread_I_D = 8;
    public static final int Host_name = 9;
    public static final int Host_address = 10;
    public static final int Tid = 11;
    public static final int Wid = 12;
    public static final int Long_message = 13;
    public static final int ErrMsg = 14;
 
    // Child static indexes
    public static final int Child_LogExceptionDto = 0;
 
 
    
 // Default Constructor
  public LogEventClientDto()
  {
   // A new event has 15 null values and 15 zero flags, and its one child slot starts null.
   values = new Object[15];
   
   modified = new byte[15];
   
   childsParents = new Object[1];
   childEndIndex = 1;
   dtoDictIndex = DtoDictLOG.LogEventDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor Core Server
  public LogEventClientDto( Object[] values, byte[] modifiedAttr, Object[] childsRef)
  {
   this.values = values;
    
   this.modified = modifiedAttr;
   
   // A null childsRef gets a fresh one-slot array so that getLogExceptionDto and
   // setLogExceptionDto can index it.
   if( childsRef != null)
    this.childsParents = childsRef;
   else
    this.childsParents = new Object[1];
   childEndIndex = 1;
   dtoDictIndex = DtoDictLOG.LogEventDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor generic from ClientDto
  public LogEventClientDto( ClientDtoBase clientDto)
  {
   // Shares the source DTO's arrays and takes its dictionary and child end indexes, so the source
   // must have this 15-slot layout.
   this.values = clientDto.getValues();
    
   this.modified = clientDto.getModified();
   
   this.childsParents = clientDto.getChildsParents();
   childEndIndex = clientDto.getChildEndIndex();
   dtoDictIndex = clientDto.getDtoDictIndex();
   dtoGroupIndex = 3;
  }
    

  
  public String getPk(){
   return (String)values[0];
  }
  public void setPk( String pk){
   modified[0] = 1;
   values[0] = pk;
  }
  
  public String getLevel(){
   return (String)values[1];
  }
  public void setLevel( String level){
   modified[1] = 1;
   values[1] = level;
  }
  
  public String getMessage(){
   return (String)values[2];
  }
  public void setMessage( String message){
   modified[2] = 1;
   values[2] = message;
  }
  
  public String getAction(){
   return (String)values[3];
  }
  public void setAction( String action){
   modified[3] = 1;
   values[3] = action;
  }
  
  public String getDevice(){
   return (String)values[4];
  }
  public void setDevice( String device){
   modified[4] = 1;
   values[4] = device;
  }
  
  public Date getTime(){
   return (Date)values[5];
  }
  public void setTime( Date time){
   modified[5] = 1;
   values[5] = time;
  }
  
  public String getSource_class_name(){
   return (String)values[6];
  }
  public void setSource_class_name( String source_class_name){
   modified[6] = 1;
   values[6] = source_class_name;
  }
  
  public String getSource_method_name(){
   return (String)values[7];
  }
  public void setSource_method_name( String source_method_name){
   modified[7] = 1;
   values[7] = source_method_name;
  }
  
  /**
   * Unboxes slot 8, so it throws NullPointerException while the thread id is unset; getThread_I_D
   * returns null in that case.
   */
  public int getThread_I_DIntValue(){
     return ((Integer) values[8]);
  }
  
  public Integer getThread_I_D(){
     return ((Integer) values[8]);
  }
  
  public void setThread_I_D(int thread_I_D){
   modified[8] = 1;
   // Boxes the int so that slot 8 holds an Integer, which both getters cast to.
   values[8] = new Integer(thread_I_D);
  }
  
  
  public void setThread_I_D(Integer thread_I_D){
   modified[8] = 1;
   // A null argument is stored as is, which leaves the slot unset for getThread_I_DIntValue.
   values[8] = thread_I_D;
  }
  
  public String getHost_name(){
   return (String)values[9];
  }
  public void setHost_name( String host_name){
   modified[9] = 1;
   values[9] = host_name;
  }
  
  public String getHost_address(){
   return (String)values[10];
  }
  public void setHost_address( String host_address){
   modified[10] = 1;
   values[10] = host_address;
  }
  
  public String getTid(){
   return (String)values[11];
  }
  public void setTid( String tid){
   modified[11] = 1;
   values[11] = tid;
  }
  
  public String getWid(){
   return (String)values[12];
  }
  public void setWid( String wid){
   modified[12] = 1;
   values[12] = wid;
  }
  
  public String getLong_message(){
   return (String)values[13];
  }
  public void setLong_message( String long_message){
   modified[13] = 1;
   values[13] = long_message;
  }
  
  public String getErrMsg(){
   return (String)values[14];
  }
  public void setErrMsg( String errMsg){
   modified[14] = 1;
   values[14] = errMsg;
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
  // Flags are updated through the base class before the new array, kept by reference, replaces the
  // old one.
  setAllModifiedFields( true);
  this.values = values;
 }
 
 
 
 /* 
  * Uni for set values 
  */
 public void setDtoValue( int tag, Object value) throws Exception
 {
  // An unmatched tag throws an Exception naming it. The String and Date branches cast, so a value
  // of the wrong type throws ClassCastException.
  if( tag == LogEventClientDto.Pk)
  {
      setPk( (String) value);
  }
  else if( tag == LogEventClientDto.Level)
  {
      setLevel( (String) value);
  }
  else if( tag == LogEventClientDto.Message)
  {
      setMessage( (String) value);
  }
  else if( tag == LogEventClientDto.Action)
  {
      setAction( (String) value);
  }
  else if( tag == LogEventClientDto.Device)
  {
      setDevice( (String) value);
  }
  else if( tag == LogEventClientDto.Time)
  {
      setTime( (Date) value);
  }
  else if( tag == LogEventClientDto.Source_class_name)
  {
      setSource_class_name( (String) value);
  }
  else if( tag == LogEventClientDto.Source_method_name)
  {
      setSource_method_name( (String) value);
  }
  else if( tag == LogEventClientDto.Thread_I_D)
  {
      // Null and Integer input go to the Integer overload; the cast makes null select it over the
      // int overload.
      if( value == null || value instanceof Integer)
      {
          setThread_I_D( (Integer) value);
      }
      else
      {
          // Other values are converted through their decimal string form: a Long 42 becomes "42"
          // and then Integer 42, while "4.5" or plain text throws NumberFormatException.
          setThread_I_D( new Integer( value + ""));
      }
  }
  else if( tag == LogEventClientDto.Host_name)
  {
      setHost_name( (String) value);
  }
  else if( tag == LogEventClientDto.Host_address)
  {
      setHost_address( (String) value);
  }
  else if( tag == LogEventClientDto.Tid)
  {
      setTid( (String) value);
  }
  else if( tag == LogEventClientDto.Wid)
  {
      setWid( (String) value);
  }
  else if( tag == LogEventClientDto.Long_message)
  {
      setLong_message( (String) value);
  }
  else if( tag == LogEventClientDto.ErrMsg)
  {
      setErrMsg( (String) value);
  }
  else
   throw new Exception( "Unknown LogEventClientDto Tag:" + tag);
 }

 
 
 /* 
  * Child: Persists all relation to childs and parents
  */ 
 
  public LogExceptionClientDto getLogExceptionDto(){

         // Returns the single child exception DTO, or null if none was set; a slot holding another
         // type throws ClassCastException.
         return (LogExceptionClientDto) childsParents[Child_LogExceptionDto];
     }

     public void setLogExceptionDto(LogExceptionClientDto logExceptionDto)
     {
    // Replaces the child by reference, and null removes it; no modified flag changes.
    childsParents[Child_LogExceptionDto] = logExceptionDto;
    
     }

}
