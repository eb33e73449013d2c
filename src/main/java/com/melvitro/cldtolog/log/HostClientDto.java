/*
 * Holds a two-attribute host record, a primary key and a host name, in a values array with a
 * parallel modified-flag array and no child slots. Each setter writes its slot and marks the flag,
 * and setDtoValue maps tags 0 and 1 onto those setters.
 */
package com.melvitro.cldtolog.log;

import com.melvitro.cldto.base.ClientDtoBase;
import com.melvitro.cldtolog.shared.DtoDictLOG;

import java.io.Serializable;

public class HostClientDto extends ClientDtoBase implements Serializable 
{
   
    // Attribute static indexes
    public static final int Pk = 0;
    public static final int HostName = 1;
 
 
    
 // Default Constructor
  public HostClientDto()
  {
   // Both arrays hold two entries, one per index constant, with all values null and all flags 0.
   values = new Object[2];
   
   modified = new byte[2];
   
   dtoDictIndex = DtoDictLOG.HostDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor Core Server
  public HostClientDto( Object[] values, byte[] modifiedAttr, Object[] childsRef)
  {
   this.values = values;
    
   this.modified = modifiedAttr;
   
   dtoDictIndex = DtoDictLOG.HostDto;
   dtoGroupIndex = 3;
  }
  
  // Constructor generic from ClientDto
  public HostClientDto( ClientDtoBase clientDto)
  {
   // Shares the source DTO's arrays and takes its dictionary index, so the source must use this
   // two-slot layout.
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
  
  public String getHostName(){
   return (String)values[1];
  }
  public void setHostName( String hostName){
   modified[1] = 1;
   values[1] = hostName;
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
  setAllModifiedFields( true);
  this.values = values;
 }
 
 
 
 /* 
  * Uni for set values 
  */
 public void setDtoValue( int tag, Object value) throws Exception
 {
  // Any tag other than 0 or 1 throws an Exception naming it, and a non-String value throws
  // ClassCastException.
  if( tag == HostClientDto.Pk)
  {
      setPk( (String) value);
  }
  else if( tag == HostClientDto.HostName)
  {
      setHostName( (String) value);
  }
  else
   throw new Exception( "Unknown HostClientDto Tag:" + tag);
 }

}
