/*
 * Holds one log event row as fifteen values in fixed positions, with a matching modified-flag
 * array and one child slot for a LogExceptionDto. Each typed setter stores its value and sets that
 * position's flag to 1; setDtoValue picks the setter from a position constant. getValues hands out
 * the live array itself. createFilterElement turns every non-null value into an equality filter.
 * The dump methods print each field and can also print the child, using a map of type names so a
 * type is not dumped twice on one path. Externalizable writes the base state and then the child,
 * and reads them back in that order.
 */
package com.melvitro.dto.log;

import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.util.HashMap;

@javax.xml.bind.annotation.XmlType( namespace="http://server.wsdl.spirit.com/", name="logEventDto" )
public class LogEventDto extends DtoBase implements java.io.Externalizable
{

/**
 * Each constant is a position in values and modified; setDtoValue and dumpDto use the same
 * numbering.
 */
public static final int Pk = 0;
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

/**
 * Position of the LogExceptionDto inside childsParents.
 */
public static final int Child_LogExceptionDto = 0;

public LogEventDto(){
	super();
	// Size 15 covers positions 0 to 14.
	values =  new Object[ 15 ];
	modified = new byte[ 15 ];
	childsParents =  new Object[ 1 ];
	// Slot 0 holds dictionary index 1, the only index that getDto, addOrSetDto and setDto accept;
	// this type's own index is 0.
	childsParentsDictMap =  new short[]{ 1 };
	// set all childsparents-arrays to null values
	childsParents[ 0 ] = null;
	childEndIndex = 1;
	dtoDictIndex = 0;
	dtoGroupIndex = 3;
}


/**
 * Uses the caller's arrays directly without checking their length; a values array shorter than 15
 * makes the matching getters throw ArrayIndexOutOfBoundsException. A null childs array is replaced
 * with one empty slot.
 */
public LogEventDto( Object[] values, byte[] modified, Object[] childs ){
	super();
	this.values = values;
	this.modified = modified;
	if( childs != null ){
		this.childsParents = childs;
	}
	else{
		childsParents = new Object[ 1 ];
		childsParents[ 0 ] = null;
	}
	childsParentsDictMap =  new short[]{ 1 };
	childEndIndex = 1;
	dtoDictIndex = 0;
	dtoGroupIndex = 3;
}


public String getPk() { return(String)values[ 0 ]; }
public void setPk( String val ) {
	modified[ 0 ] = 1;
	values[ 0 ] = val;
}

public String getLevel() { return(String)values[ 1 ]; }
public void setLevel( String val ) {
	modified[ 1 ] = 1;
	values[ 1 ] = val;
}

public String getMessage() { return(String)values[ 2 ]; }
public void setMessage( String val ) {
	modified[ 2 ] = 1;
	values[ 2 ] = val;
}

public String getAction() { return(String)values[ 3 ]; }
public void setAction( String val ) {
	modified[ 3 ] = 1;
	values[ 3 ] = val;
}

public String getDevice() { return(String)values[ 4 ]; }
public void setDevice( String val ) {
	modified[ 4 ] = 1;
	values[ 4 ] = val;
}

public java.util.Date getTime() { return(java.util.Date)values[ 5 ]; }
public void setTime( java.util.Date val ) {
	modified[ 5 ] = 1;
	values[ 5 ] = val;
}

public String getSource_class_name() { return(String)values[ 6 ]; }
public void setSource_class_name( String val ) {
	modified[ 6 ] = 1;
	values[ 6 ] = val;
}

public String getSource_method_name() { return(String)values[ 7 ]; }
public void setSource_method_name( String val ) {
	modified[ 7 ] = 1;
	values[ 7 ] = val;
}

/**
 * Unboxes the value, so a null at position 8 throws NullPointerException; getThread_I_D returns
 * null instead.
 */
public int getThread_I_DIntValue() { return( ( Integer )values[ 8 ] ).intValue(); }
public Integer getThread_I_D() { return ( ( Integer )values[ 8 ] ); }
public void setThread_I_D( int val ) {
	modified[ 8 ] = 1;
	values[ 8 ] = new Integer( val ) ;
}
public void setThread_I_D( Integer val ) {
	modified[ 8 ] = 1;
	values[ 8 ] = val ;
}

public String getHost_name() { return(String)values[ 9 ]; }
public void setHost_name( String val ) {
	modified[ 9 ] = 1;
	values[ 9 ] = val;
}

public String getHost_address() { return(String)values[ 10 ]; }
public void setHost_address( String val ) {
	modified[ 10 ] = 1;
	values[ 10 ] = val;
}

public String getTid() { return(String)values[ 11 ]; }
public void setTid( String val ) {
	modified[ 11 ] = 1;
	values[ 11 ] = val;
}

public String getWid() { return(String)values[ 12 ]; }
public void setWid( String val ) {
	modified[ 12 ] = 1;
	values[ 12 ] = val;
}

public String getLong_message() { return(String)values[ 13 ]; }
public void setLong_message( String val ) {
	modified[ 13 ] = 1;
	values[ 13 ] = val;
}

public String getErrMsg() { return(String)values[ 14 ]; }
public void setErrMsg( String val ) {
	modified[ 14 ] = 1;
	values[ 14 ] = val;
}




@Override
public Object[] getValues() { return values; }

/**
 * Marks every field modified before taking the new array; the flags stay at their current length,
 * whatever the length of the new array.
 */
public void setValues( Object[] values ) {
	setAllModifiedFields( true );
	this.values = values;
}


/**
 * Casts val to the field's type, so a wrong type throws ClassCastException; an unknown tag throws.
 */
public void setDtoValue( int tag, Object val )
throws Exception{
	if( tag == Pk ) setPk( (String)val );
	else if( tag == Level ) setLevel( (String)val );
	else if( tag == Message ) setMessage( (String)val );
	else if( tag == Action ) setAction( (String)val );
	else if( tag == Device ) setDevice( (String)val );
	else if( tag == Time ) setTime( ( java.util.Date )val );
	else if( tag == Source_class_name ) setSource_class_name( (String)val );
	else if( tag == Source_method_name ) setSource_method_name( (String)val );
	else if( tag == Thread_I_D ){ 
	    // Other value types are converted through their string form: a Long 42 becomes "42" and
	    // then 42, while "abc" throws NumberFormatException.
	    if( val == null || val instanceof Integer ) 
	    	setThread_I_D( (Integer)val );
	    else 
	    	setThread_I_D( new Integer( val + "" ) );
	}
	else if( tag == Host_name ) setHost_name( (String)val );
	else if( tag == Host_address ) setHost_address( (String)val );
	else if( tag == Tid ) setTid( (String)val );
	else if( tag == Wid ) setWid( (String)val );
	else if( tag == Long_message ) setLong_message( (String)val );
	else if( tag == ErrMsg ) setErrMsg( (String)val );
	else throw new Exception( "Unknown LogEventDto Tag:" + tag );
}


public LogExceptionDto getLogExceptionDto() { return (LogExceptionDto)childsParents[Child_LogExceptionDto]; }
public void setLogExceptionDto( LogExceptionDto logExceptionDto ) { childsParents[Child_LogExceptionDto] = logExceptionDto; }


public Object getDto( int dtoDictIndex )
throws Exception{
	if( dtoDictIndex == 1 ){
		return childsParents[0];
	}
	else throw new Exception( "getDto .. Unknown dtoDictIndex" + dtoDictIndex );
}

/**
 * Replaces any child already in the slot; the slot is chosen by the object's own dictionary index,
 * and a null obj throws NullPointerException.
 */
public void addOrSetDto( DtoBase obj )
throws Exception{
	short dtoDictIndex = obj.getDtoDictIndex();
	if( dtoDictIndex == 1 ){
		childsParents[0] = obj;
		return;
	}
	else throw new Exception( "addDto .. Unknown dtoDictIndex" + dtoDictIndex );
}

/**
 * Unlike addOrSetDto, this accepts null and so can clear the child.
 */
public void setDto( int dtoDictIndex, Object obj )
throws Exception{
	if( dtoDictIndex == 1 ){
		childsParents[0] = obj;
		if( obj == null ) return;
	}
	else throw new Exception( "addDto .. Unknown dtoDictIndex" + dtoDictIndex );

}


public FilterElement createFilterElement( Filter f, FilterElement parentfel, boolean isORRelation ){
	FilterElement fel;
	if( parentfel != null ) fel = f.createFetchResultAndRelationJoin( parentfel, new LogEventDtoHandle() );
	else fel = f.createFetchResultAndRelation( new LogEventDtoHandle() );

	FilterGroup fgrp = null;
	// The first non-null value creates the group, as OR or AND depending on isORRelation, and
	// every later value is added with setANDValue. For example, with Pk and Message set, the Pk
	// filter creates the group and the Message filter joins it as an AND value. If every value is
	// null, no group is created.
	for( int i = 0; i < values.length; i++ ){
		if( values[i] != null ){
			FilterValue fv;
			fv = new FilterValue( i, "=" , values[ i ] );
			if( fgrp == null ){
				if( isORRelation ) fgrp = fel.createORFilterGroup( fv );
				else fgrp = fel.createANDFilterGroup( fv );
			}
			else{
				fgrp.setANDValue( fv );
	}	}	}

	return fel;
}

// ***************** toString - dump - methods *****************

@Override
public String toString(){
	return toStringDto( false, false );
}


/**
 * Any exception is printed and the text written so far is returned; the text uses the platform's
 * default charset in both getBytes and toString.
 */
public String toStringDto( boolean dumpChilds, boolean dumpAll ){
	java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
	try{
		try{
			dumpDto( out, dumpChilds, dumpAll );
		}
		finally{
			out.close();
		}
	}
	catch( Exception ex ){
		ex.printStackTrace();
	}
	return out.toString();
}

public void dumpDto( java.io.OutputStream out, boolean dumpChilds, boolean dumpAll ){
	try{
		dumpDto( out, dumpChilds, dumpAll, new HashMap() );
	}
	catch( Exception ex ){
		ex.printStackTrace();
	}
}


/**
 * The map records the type names already visited on this path. This type is recorded before the
 * child is visited, and the child gets a clone, so entries it adds do not leak to its siblings.
 */
public void dumpDto( java.io.OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map )
throws Exception{
	out.write( "*********************** d u m p D t o LogEventDto ****** S T A R T ******\n".getBytes() );
	out.write( ( "********  Pk = '" + values[ 0 ] + "'\n" ).getBytes() );
	out.write( ( "********  level = '" + values[ 1 ] + "'\n" ).getBytes() );
	out.write( ( "********  message = '" + values[ 2 ] + "'\n" ).getBytes() );
	out.write( ( "********  action = '" + values[ 3 ] + "'\n" ).getBytes() );
	out.write( ( "********  device = '" + values[ 4 ] + "'\n" ).getBytes() );
	out.write( ( "********  time = '" + values[ 5 ] + "'\n" ).getBytes() );
	out.write( ( "********  source_class_name = '" + values[ 6 ] + "'\n" ).getBytes() );
	out.write( ( "********  source_method_name = '" + values[ 7 ] + "'\n" ).getBytes() );
	out.write( ( "********  thread_I_D = '" + values[ 8 ] + "'\n" ).getBytes() );
	out.write( ( "********  host_name = '" + values[ 9 ] + "'\n" ).getBytes() );
	out.write( ( "********  host_address = '" + values[ 10 ] + "'\n" ).getBytes() );
	out.write( ( "********  tid = '" + values[ 11 ] + "'\n" ).getBytes() );
	out.write( ( "********  wid = '" + values[ 12 ] + "'\n" ).getBytes() );
	out.write( ( "********  long_message = '" + values[ 13 ] + "'\n" ).getBytes() );
	out.write( ( "********  errMsg = '" + values[ 14 ] + "'\n" ).getBytes() );
	map.put( "LogEventDto", null );
	if( ( dumpChilds ) || ( dumpAll ) ){
		// Without dumpAll, dumpChilds is cleared, so only the direct child is printed; with
		// dumpAll, the recursion continues and only the map limits it.
		if( ! dumpAll ) dumpChilds = false;
		//LogExceptionDto
		try{
			// A null child causes a NullPointerException, which the catch turns into an error line
			// in the output.
			if( !map.containsKey( "LogExceptionDto" ) )
				( (LogExceptionDto)childsParents[0] ).dumpDto( out, dumpChilds, dumpAll, (HashMap)map.clone() );
		}
		catch( Exception ex ){ out.write( "Err.... object null ?? LogExceptionDto\n".getBytes() ); }
	}
}


@Override
public void writeExternal( java.io.ObjectOutput out )
throws java.io.IOException {
	// The base state is written first and then the child, the same order readExternal reads them
	// in.
	super.writeExternal( out );
	//objects...
	out.writeObject( (LogExceptionDto) childsParents[0] );
	out.flush();
}
@Override
public void readExternal( java.io.ObjectInput in )
throws java.io.IOException, ClassNotFoundException {
	// Relies on the public no-arg constructor having created childsParents, since Externalizable
	// builds the object with that constructor before reading.
	super.readExternal( in );
	//objects...
	childsParents[0] = (LogExceptionDto) in.readObject();
}
}
