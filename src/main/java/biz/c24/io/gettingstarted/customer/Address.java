/*
 * Holds an Address as a repeating list of address-line strings and exposes it through typed
 * accessors and through the generic name-based element API of ComplexDataObject. Name-based calls
 * look the name up in the one-entry NATIVE_ELEMENTS table. A hit at index 0 routes to the
 * addressLine array, and any other result falls through to the superclass. The array is null when
 * there are no lines, so readers either report zero or throw ArrayIndexOutOfBoundsException. Type
 * metadata comes from the AddressClass singleton, and createSDO wraps a byte buffer in the
 * sdo.Address view.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
* Address CDO class definition.
*/
public class Address extends ComplexDataObject {

private static final long serialVersionUID = 14L;
/**
 * Element names this class stores itself. The table must stay sorted because every lookup uses
 * Arrays.binarySearch, and the result index 0 is the switch case for AddressLine.
 */
private static final String[] NATIVE_ELEMENTS = {
		"AddressLine"
};	 

/**
 * Address lines in insertion order. The field holds null rather than an empty array when there are
 * none, and removeAddressLine keeps to that rule.
 */
private String[] addressLine;

/**
 * Constructor.
 */
public Address() {
	// The default constructor takes its defining element from the null-defining declaration of the
	// AddressClass singleton.
	this(biz.c24.io.gettingstarted.customer.AddressClass.getInstance().getNullDefiningElementDecl());
}

/**
 * Constructor.
 * @param definingElementDecl
 */
public Address(Element definingElementDecl) {
	super(definingElementDecl);
}

/**
 * Constructor.
 * @param definingElementDecl
 * @param definingComplexType
 */
public Address(Element definingElementDecl, ComplexDataType definingComplexType) {
	super(definingElementDecl, definingComplexType);
}

/**
 * Constructor.
 * @param clone
 */
public Address(Address clone) {
	super(clone);
}
/**
 * @see ComplexDataObject#addElement(String elementName, Object element)
 */
public void addElement(String elementName, Object element) {
	// The incoming name is first mapped by makeSubstitution, and the lookup below uses that
	// result.
	elementName = makeSubstitution(elementName, -1);
	
	
	// With a one-element table, binarySearch gives 0 for an exact match and a negative value
	// otherwise, and a negative value lands in default and defers to the superclass.
	int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		
	switch (idx){
					 case 0 :
			// Passing a non-String for AddressLine fails here with ClassCastException.
			addAddressLine((String)element);
			break;
				
	    default:
	    	super.addElement(elementName,element);
	}
}  			
	   	   	
public Object clone() {
  return new Address(this);
}

public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
	// The copy constructor makes the shallow copy first, then the array is replaced with a deep
	// copy so the clone does not share it.
	ComplexDataObject obj = new Address(this);		
	cloneDeep(obj);
	return obj;
}

protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
	Address obj = (Address)clone;
	 	obj.addressLine = (String[])Utils.cloneDeep(addressLine, obj, "AddressLine");
  	
	}


public SimpleDataObject createSDO(ByteBuffer buf) {
  // Wraps buf in the sdo.Address view, starting at offset 1.
  return new biz.c24.io.gettingstarted.customer.sdo.Address(buf, 1);   
}

   
/**
 * 
 * @see Object#equals(Object)
 */
public boolean equals(Object o) {
   if (o == null) {
   	return false;
   }
   // Any ComplexDataObject is compared by content. For other types, the other object's own equals
   // is called with this.
   if (o instanceof ComplexDataObject) {
	  return equalContents((ComplexDataObject) o, true, true, true, true);
   } else {
	  return o.equals(this);
   }   
}
     
 
/**  
* Get the value of addressLine
*/
public String[] getAddressLine(){
		// Returns a fresh empty array when unset, so callers need no null check. Otherwise it
		// returns the live field, so writes into the returned array change this object.
		if ( addressLine == null ){
 			return new String[0];
		}									    
	    else
	        return addressLine;
  }
	      
public int getAddressLineIndex(String value) {
    if (addressLine == null) {
    	return -1;
    }
    for (int i = 0; i < addressLine.length; i++) {
    	// Matches by reference with ==, so a distinct but equal String gives -1. When the same
    	// reference appears twice, the first position wins.
    	if (addressLine[i] == value) {
    		return i;
    	}
    }
    return -1;
}
						   	
													
public Object getElement(String elementName, int index){
	// Tries a direct lookup first. Only on a miss is the name mapped through getSubstitute and
	// searched again.
	int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
	if (idx < 0) {
			elementName = getSubstitute(elementName);
			idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		}
	switch (idx){
						case 0 :
				// With no lines stored, any index fails. Otherwise an index outside 0 to length-1
				// throws from the array access.
				if (this.addressLine == null) {
    				throw new ArrayIndexOutOfBoundsException();
    			}
    			return this.addressLine[index];
			
	    default:
	    	return super.getElement(elementName,index);
	}
}



public int getElementCount(String elementName){
	// A null name fails here with a message naming this object, before the table lookup.
	if (null == elementName)
			throw new NullPointerException(this.toString() + " was asked to calculate elements without name");
							 	
	int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
	if (idx < 0) {
			elementName = getSubstitute(elementName);
			idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		}
	switch (idx){
						case 0 :
						return (this.addressLine == null ? 0 : this.addressLine.length);					   	     
	    default:
	    	return super.getElementCount(elementName);
	}
}

public int getElementIndex(String elementName, Object element) {
	int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
	if (idx < 0) {
			elementName = getSubstitute(elementName);
			idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		}
	switch (idx){
						case 0 :
    			// Uses the identity search, so only the same String reference is found.
    			return getAddressLineIndex((String)element);
    		
	    default:
	    	return super.getElementIndex(elementName, element);
	}
}

public Object getRawElement(String elementName, int index){
	int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
	if (idx < 0) {
			elementName = getSubstitute(elementName);
			idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		}
	switch (idx){
						case 0 :
				if (this.addressLine == null) {
    				throw new ArrayIndexOutOfBoundsException();
    			}
    			return this.addressLine[index];
		
	    default:
	    	return super.getElement(elementName,index);
	}
}

public int getTotalElementCount() {
	int count = 0;
	// Counts only the address lines, the one element this class keeps itself.
	count += (this.addressLine == null ? 0 : this.addressLine.length);	
	return count;
}


    	public int hashCode(){
    		int result = 17;
    		// Folds the version id, the element-name table and the address lines with the usual 31
    		// multiplier, starting from 17.
    		result = 31 * result +  hashCodeOf(serialVersionUID);
    		result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
							result = 31 * result + hashCodeOf(this.addressLine);
    		return result;
		}
							
public void addAddressLine(String value) { 
	    // Grows by exactly one slot per call and copies every existing entry. A null array becomes
	    // length 1, and a length-2 array becomes length 3 with the new value at index 2.
	    final String tempArr[] = addressLine;	
		addressLine = new String[(tempArr == null ? 1 : tempArr.length+1)];

		if (tempArr != null) {
		     System.arraycopy(tempArr, 0, addressLine, 0, tempArr.length);
		}
		addressLine[addressLine.length - 1] = value;
		   }
			
public void removeAddressLine(int index) {
	    if (addressLine == null) {
    		throw new ArrayIndexOutOfBoundsException();
    	}
    	
    	final String tempArr[] = addressLine;	
		// Example: removing index 1 from [a, b, c] copies a, then c, giving [a, c].
		addressLine = new String[tempArr.length - 1];

		System.arraycopy(tempArr, 0, addressLine, 0, index);
		System.arraycopy(tempArr, index + 1, addressLine, index, tempArr.length - index - 1);
		// Emptying the list stores null, keeping the null-means-empty rule that the getters and
		// counts rely on.
		if (addressLine.length == 0) {
			addressLine = null;
		}
    }			
public void removeElement(String elementName, int index) {
	// The remove path maps the name with unmakeSubstitution and the index, while the add path uses
	// makeSubstitution with -1.
	elementName = unmakeSubstitution(elementName, index);
	
    
    int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
    
    switch (idx){
    			     			case 0 :
    			    						    removeAddressLine(index);
    			    						    break;
    				    		   	     
    	    default:
    	    	super.removeElement(elementName, index);
    	}
    }						 
							
public void setAddressLine(String[] value) {   
		// Replaces the whole list with what Utils.clearNulls returns for value.
		addressLine = (String[]) Utils.clearNulls(value);
	}
			   
	public void setElement(String elementName, int i, Object o) {
		elementName = makeSubstitution(elementName, i);
		
		int idx = Arrays.binarySearch(NATIVE_ELEMENTS, elementName);
		
		switch (idx){
    			 			case 0 :
	    		  // A whole String[] replaces the list. Any other o is treated as a single line
	    		  // for slot i.
	    		  if (o != null && o instanceof String[]) {
					setAddressLine((String[]) o);
	    		  }
    				else {
	 					if (this.addressLine == null) {
    						throw new ArrayIndexOutOfBoundsException();
    					}
    					// A null value removes slot i and shifts later lines down by one, instead
    					// of storing null.
    					if (o == null) {
    						removeElement(elementName, i);
    					} else {
    						this.addressLine[i] = (String)o;
    					}
    				}
	    			break;		
			
	        default:			
				super.setElement(elementName, i, o); 
		}
	}
 
 	/**
 	 * The custom serialized form is just the addressLine array, so readObject must read it back
 	 * with one matching readObject call.
 	 */
 	private void writeObject(ObjectOutputStream out) throws IOException {
 			      out.writeObject(addressLine);
 	}
 
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
 			      addressLine = (String[])in.readObject();
 	}
}
