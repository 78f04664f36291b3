package biz.c24.io.gettingstarted.contact.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.nio.ByteBuffer;

/**
* ContactDetailsFile Simple Data Object class definition.
*/
public class ContactDetailsFile extends SimpleDataObject {
	
/**
 * Each thread reuses one shell instance, and allocate rebinds it to new data. A second allocate on
 * the same thread changes the object the first call returned, so copy out values before calling
 * again.
 */
private static final long serialVersionUID = 2l;

private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
private static ThreadLocal<ContactDetailsFile> shell = new ThreadLocal<ContactDetailsFile>()
{
  @Override
  protected ContactDetailsFile initialValue()
  {
	 return new ContactDetailsFile();
  }
};
/**
 * Zero Argument Constructor.
 */
public ContactDetailsFile(){
}
/** 
 * Construct an SDO from a buffer
 * @param data - the buffer to construct from
 * @param originalOffset - the offset into the buffer where we start
 */
public ContactDetailsFile(ByteBuffer data, int originalOffset){
	setData(data, originalOffset);
}
/** 
 * Static method to allocate an instance from a ThreadLocal shell
 * @param data - the buffer to construct from
 * @param originalOffset - the offset into the buffer where we start
 */
public static ContactDetailsFile allocate(ByteBuffer data, int originalOffset){
	// Rebinds this thread's shared shell; any earlier result from allocate on this thread now
	// reads the new offset.
	ContactDetailsFile obj = shell.get();
	obj.setData(data, originalOffset);
	return obj;
}


/**
 * Returns name of CDO corresponding to this SDO
 */
public String getComplexDataObjectName() {
	 return "biz.c24.io.gettingstarted.contact.ContactDetailsFile";
}
  
/**
 * Get the value of contactDetails
 */
public biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails[] getContactDetails(){
	 // Layout: an int element count, then each element as an int length prefix followed by that
	 // many bytes of element data.
	 int originalOffset = getBufferOffset();
	 int    arrCount;
	 arrCount = sdoTypeHandler.readInt(data
				, originalOffset);
    // Advance by the size sizeOf reports for the count just read.
    originalOffset += sdoTypeHandler.sizeOf(arrCount);		 	

    biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails[] vals = new biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails[arrCount] ;
    int elementLen;
    for ( int i = 0; i < arrCount; i ++ ){	
        elementLen = sdoTypeHandler.readInt(data
            , originalOffset);
        originalOffset += sdoTypeHandler.sizeOf(elementLen);

        // Each element gets its own instance here, unlike getContactDetails(int), so all entries
        // of the array stay usable together.
        vals[i] = new biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails(data, originalOffset);
        // The length prefix covers only the element bytes, so adding it lands on the next
        // element's prefix.
        originalOffset += elementLen;
    }	 		
    return vals;
}
/**
 * Get the positional value of contactDetails 
 */
public biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails getContactDetails(int index){
	 int originalOffset = getBufferOffset();
	 int length = 0;
	 int    arrCount;
	 arrCount = sdoTypeHandler.readInt(data
				, originalOffset);
    originalOffset += sdoTypeHandler.sizeOf(arrCount);
    // Walk past the elements before index, each skipped through its own length prefix.
    for ( int i = 0; i < index ; i++ ){
        length = sdoTypeHandler.skipBytes(data
            , originalOffset);
        originalOffset += length;
    }
    // Skip the target element's length prefix so the offset points at its data.
    length = sdoTypeHandler.skipInt(data
        , originalOffset);
    originalOffset += length;  
    // Returns the thread-shared shell, which the next allocate on this thread rebinds.
    return biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails.allocate(data, originalOffset);
}


/**
* ContactDetails Simple Data Object class definition.
*/
public static class ContactDetails extends SimpleDataObject {
	
private static final long serialVersionUID = 2l;

private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);
private static ThreadLocal<ContactDetails> shell = new ThreadLocal<ContactDetails>()
{
  @Override
  protected ContactDetails initialValue()
  {
	 return new ContactDetails();
  }
};
/**
 * Zero Argument Constructor.
 */
public ContactDetails(){
}
/** 
 * Construct an SDO from a buffer
 * @param data - the buffer to construct from
 * @param originalOffset - the offset into the buffer where we start
 */
public ContactDetails(ByteBuffer data, int originalOffset){
	setData(data, originalOffset);
}
/** 
 * Static method to allocate an instance from a ThreadLocal shell
 * @param data - the buffer to construct from
 * @param originalOffset - the offset into the buffer where we start
 */
public static ContactDetails allocate(ByteBuffer data, int originalOffset){
	ContactDetails obj = shell.get();
	obj.setData(data, originalOffset);
	return obj;
}


/**
 * Returns name of CDO corresponding to this SDO
 */
public String getComplexDataObjectName() {
	 return "biz.c24.io.gettingstarted.contact.ContactDetailsFile$ContactDetails";
}
  
/**
 * Get the value of customerNumber
 */
public String getCustomerNumber(){
	 int originalOffset = getBufferOffset();
	 // customerNumber is the first field, stored at the object's start offset.
	 return sdoTypeHandler.readString(data
				, originalOffset);
}
/**
 * Get the value of emailAddress
 */
public String getEmailAddress(){
	 int originalOffset = getBufferOffset();
	
    // Layout after customerNumber: an int choice, then the chosen field. Choice 0 is the email
    // address.
    int offset = sdoTypeHandler.skipString ( data, originalOffset );
    originalOffset += offset;

	 
	 int    choiceInt;
	 choiceInt = sdoTypeHandler.readInt(data
				, originalOffset);
    originalOffset += sdoTypeHandler.sizeOf(choiceInt);	
    
    
	 // Any choice other than 0 gives null here.
	 if ( choiceInt == 0 )
	 	return sdoTypeHandler.readString(data
				, originalOffset);
	 else 
	 	return null;
}
/**
 * Get the value of telephoneNumber
 */
public String getTelephoneNumber(){
	 int originalOffset = getBufferOffset();
	
    int offset = sdoTypeHandler.skipString ( data, originalOffset );
    originalOffset += offset;

	 
	 int    choiceInt;
	 choiceInt = sdoTypeHandler.readInt(data
				, originalOffset);
    originalOffset += sdoTypeHandler.sizeOf(choiceInt);	
    
    
	 if ( choiceInt == 0 ){
		offset = sdoTypeHandler.skipString ( data, originalOffset );
	    originalOffset += offset;
	    
	 }
	 
	 // Only choice 1 holds a telephone number; any other choice gives null.
	 if ( choiceInt == 1 )
	 	return sdoTypeHandler.readString(data
				, originalOffset);
	 else 
	 	return null;
}
  
}
  
}
