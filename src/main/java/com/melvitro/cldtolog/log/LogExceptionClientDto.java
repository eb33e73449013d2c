/*
 * Holds an exception record of five String attributes, including message, class type and stack
 * trace, in a values array with parallel modified flags and no child slots. LogEventClientDto
 * keeps one of these in its child slot. Each setter writes its slot and marks the flag, and
 * setDtoValue routes tags 0 to 4 to those setters.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class LogExceptionClientDto extends ClientDtoBase implements Serializable 
{
   
    // Attribute static indexes
    public static final int Pk = 0;
    public static final int Message = 1;
    public static final int Class_type = 2;
    public static final int Fk_exception = 3;
    public static final int Stack_trace = 4;
 
 
    
 // Default Constructor
  public LogExceptionClientDto()
  {
   // Five null slots and five zero flags, one per index constant.
   values = new Object[5];
   
   modified = new byte[5];
   
   dtoDictIndex = DtoDictLOG.LogExceptionDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor Core Server
  public LogExceptionClientDto( Object[] values, byte[] modifiedAttr, Object[] childsRef)
  {
   // The arrays are adopted by reference, not copied, so the supplier and this DTO share them.
   this.values = values;
    
   this.modified = modifiedAttr;
   
   dtoDictIndex = DtoDictLOG.LogExceptionDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor generic from ClientDto
  public LogExceptionClientDto( ClientDtoBase clientDto)
  {
   this.values = clientDto.getValues();
    
   this.modified = clientDto.getModified();
   
   // Shares the source DTO's arrays and indexes, so the source must use this five-slot layout.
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
  
  public String getMessage(){
   return (String)values[1];
  }
  public void setMessage( String message){
   modified[1] = 1;
   values[1] = message;
  }
  
  public String getClass_type(){
   return (String)values[2];
  }
  public void setClass_type( String class_type){
   modified[2] = 1;
   values[2] = class_type;
  }
  
  public String getFk_exception(){
   return (String)values[3];
  }
  public void setFk_exception( String fk_exception){
   modified[3] = 1;
   values[3] = fk_exception;
  }
  
  public String getStack_trace(){
   return (String)values[4];
  }
  public void setStack_trace( String stack_trace){
   modified[4] = 1;
   values[4] = stack_trace;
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
  // Every branch casts to String, so non-String input throws ClassCastException. Tags outside 0 to
  // 4 throw an Exception naming the tag.
  if( tag == LogExceptionClientDto.Pk)
  {
      setPk( (String) value);
  }
  else if( tag == LogExceptionClientDto.Message)
  {
      setMessage( (String) value);
  }
  else if( tag == LogExceptionClientDto.Class_type)
  {
      setClass_type( (String) value);
  }
  else if( tag == LogExceptionClientDto.Fk_exception)
  {
      setFk_exception( (String) value);
  }
  else if( tag == LogExceptionClientDto.Stack_trace)
  {
      setStack_trace( (String) value);
  }
  else
   throw new Exception( "Unknown LogExceptionClientDto Tag:" + tag);
 }

}
