package biz.c24.io.gettingstarted.contact;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Data object holding a list of ContactDetails entries, stored as an array that is null when
 * empty.
 */
public class ContactDetailsFile extends ComplexDataObject {

	private static final long serialVersionUID = 2L;

	// Native Element name list
	private static final String[] NATIVE_ELEMENTS =  new String[] {
		"ContactDetails"
	};


	// Elements
	private ContactDetails[] contactDetails;



	/**
	 * Initialise a new ContactDetailsFile with the given element declaration and type.
	 * @param definingElementDecl The element declaration which defined this complex object.
	 * @param type The type of this complex data object.
	*/
	public ContactDetailsFile(final Element definingElementDecl, ComplexDataType type) {
		super(definingElementDecl, type);
	}

	/**
	 * Initialise a new ContactDetailsFile with the given element declaration.
	 * @param definingElementDecl The element declaration which defined this complex object.
	*/
	public ContactDetailsFile(final Element definingElementDecl) {
		super(definingElementDecl);
	}

	/**
	 * Initialise a new ContactDetailsFile using the type's null defining element declaration.
	*/
	public ContactDetailsFile() {
		// The no-argument form takes its element declaration from the shared type instance.
		this(ContactDetailsFileClass.getInstance().getNullDefiningElementDecl());
	}

	/**
	 * Initialise this complex object from another.
	 * @param clone The complex object clone.
	*/
	public ContactDetailsFile(final ContactDetailsFile clone) {
		super(clone);
	}

	/**
	 * Get the elements "ContactDetails".
	 * @return The elements, or an empty array if there are none.
	*/
	public ContactDetails[] getContactDetails() {
		// When nothing is stored a fresh empty array is returned, so callers never get null;
		// otherwise the stored array itself is returned and writes to it change this object.
		if(contactDetails == null) {
			return new ContactDetails[0];
		}
		return contactDetails;
	}

	/**
	 * Set the element "ContactDetails".
	 * @param value The element to set.
	*/
	public void setContactDetails(final ContactDetails[] value) {
		// Each stored entry is given this object as parent under the name ContactDetails; the loop
		// guard covers a null result.
		this.contactDetails = (ContactDetails[])Utils.clearNulls(value);

		for (int i = 0; contactDetails != null && i < contactDetails.length; i++) {
			contactDetails[i].setParent(this, "ContactDetails");
		}
	}

	/**
	 * Add a value to the list of "ContactDetails"s.
	 * @param value The value to add.
	*/
	public void addContactDetails(final ContactDetails value) {
		// The array grows by one on every call, copying the old entries; with 3 stored, a new
		// array of 4 is built, the value lands at index 3 and is parented to this object.
		ContactDetails[] temp = contactDetails;
		contactDetails = new ContactDetails[temp==null?1:temp.length+1];
		if(temp != null) {
			System.arraycopy(temp, 0, contactDetails, 0, temp.length);
		}
		contactDetails[contactDetails.length - 1] = value;
		value.setParent(this, "ContactDetails");
	}

	/**
	 * Delete the "ContactDetails" at the given index from the list of "ContactDetails"s.
	 * @param index The index of the element.
	*/
	public void removeContactDetails(final int index) {
		// Removing from an unset list fails at once, before any array is built.
		if(contactDetails == null) throw new ArrayIndexOutOfBoundsException();
		ContactDetails[] temp = contactDetails;
		// Copies the entries before and after index into an array one shorter; removing index 1 of
		// 4 keeps entries 0, 2 and 3 as 0, 1 and 2.
		contactDetails = new ContactDetails[temp.length - 1];
		System.arraycopy(temp, 0, contactDetails, 0, index);
		System.arraycopy(temp, index + 1, contactDetails, index, temp.length - index - 1);
		// An emptied list is stored as null, matching the never-set state that the getters and
		// counts treat as zero.
		if(contactDetails.length == 0) {
			contactDetails = null;
		}
	}

	/**
	 * Get the index of the given "ContactDetails" in the list of "ContactDetails"s.
	 * @param value The item to find.
	 * @return -1 if not found, or its index if found.
	*/
	public int getContactDetailsIndex(final ContactDetails value) {
		if(contactDetails == null) return -1;
		for (int i = 0; i < contactDetails.length; i++) {
			// Matches by identity, not equals, so an equal but distinct entry gives -1.
			if(contactDetails[i] == value) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Get the number of elements in this object.
	 * @return The number of elements in this object.
	*/
	public int getTotalElementCount() {
		int count = 0;
		count += contactDetails==null?0:contactDetails.length;
		return count;
	}

	/**
	 * Get the element defined by the current element name at the given index.
	 * @param _name The name of the element.
	 * @param index The index of the element. Pass -1 for non array access.
	 * @return The element value.
	*/
	public Object getElement(final String _name, final int index) {
		String name = _name;
		// NATIVE_ELEMENTS must stay sorted for this binary search, and each case number below is
		// the name's index in that array.
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		if(i < 0) {
			// A name that is not native is retried under its substitute; if it is still not found,
			// the default branch hands it to the superclass.
			name = getSubstitute(name);
			i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch(i) {
			case 0: // ContactDetails
			// The index must lie within the stored list; an unset list throws the same
			// out-of-bounds error as a bad index.
			if(contactDetails == null) throw new ArrayIndexOutOfBoundsException();
				return contactDetails[index];
		default:
			return super.getElement(name, index);
		}
	}

	/**
	 * Get the raw stored value for the named element.
	 * @param name The name of the element.
	 * @param index The index of the element. Pass -1 for non array access.
	 * @return The raw value
	*/
	public Object getRawElement(String name, int index) {
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		if(i < 0) {
			name = getSubstitute(name);
			i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch(i) {
			case 0: // ContactDetails
			if(contactDetails == null) throw new ArrayIndexOutOfBoundsException();
				return contactDetails[index];
		default:
			return super.getElement(name, index);
		}
	}

	/**
	 * Set the element with the given name at the given index.
	 * @param _name The name of the element.
	 * @param index The index of the element. Pass -1 for non array access.
	 * @param value The element to set.
	*/
	public void setElement(final String _name, final int index, final Object value) {
		// Unlike the getters, the name is mapped through makeSubstitution with the index before
		// lookup.
		String name = makeSubstitution(_name, index);
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		switch(i) {
			case 0: // ContactDetails
			// An array value replaces the whole list; null removes the entry at index; any other
			// value replaces the entry at index in place and is parented to this object.
			if(value != null && value instanceof ContactDetails[]) {
				setContactDetails((ContactDetails[])value);
			}
			else {
				// Single-entry changes need an existing list and never grow it.
				if(contactDetails == null) throw new ArrayIndexOutOfBoundsException();
				if(value == null) {
					removeElement(name, index);
				}
				else {
					contactDetails[index] = (ContactDetails)value;
					contactDetails[index].setParent(this, "ContactDetails");
				}
			}
			break;
		default:
			super.setElement(name, index, value);
		}
	}

	/**
	 * Control a derived classes element adding.
	 * @param _name The name of the element.
	 * @param value The element to add.
	*/
	public void addElement(final String _name, final Object value) {
		String name = makeSubstitution(_name, -1);
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		switch(i) {
			case 0: // ContactDetails
			// The value must be a single ContactDetails; an array fails this cast.
			addContactDetails((ContactDetails)value);
			break;
		default:
			super.addElement(name, value);
		}
	}

	/**
	 * Get the number of the elements with the given name present in this
	 * sequence.
	 * @param name The name of the collection.
	 * @return The number of elements with the given name.
	*/
	public int getElementCount(String name) {
		if(null == name) {
			throw new NullPointerException(toString()+" was asked to calculate elements without name");
		}

		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		if(i < 0) {
			name = getSubstitute(name);
			i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch(i) {
			case 0: // ContactDetails
			return contactDetails==null?0:contactDetails.length;
		default:
			return super.getElementCount(name);
		}
	}

	/**
	 * Get the index of the item amongst a collection of similar ones.
	 * @param name The name of their collection.
	 * @param element The item to find.
	 * @return -1 if not found, or their index if found.
	*/
	public int getElementIndex(String name, final Object element) {
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		if(i < 0) {
			name = getSubstitute(name);
			i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch(i) {
			case 0: // ContactDetails
			// Lookup is by identity, as in getContactDetailsIndex.
			return getContactDetailsIndex((ContactDetails)element);
		default:
			return super.getElementIndex(name, element);
		}
	}

	/**
	 * Remove an element by name.
	 * @param _name The element's name.
	 * @param index The array index. Pass -1 for non-array access.
	*/
	public void removeElement(final String _name, final int index) {
		String name = unmakeSubstitution(_name, index);
		int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

		switch(i) {
			case 0: // ContactDetails
			removeContactDetails(index);
			break;
		default:
			super.removeElement(name, index);
		}
	}

	/**
	*  Create an SDO from this CDO instance
	*/
	 public SimpleDataObject createSDO(ByteBuffer buffer) {
		return new biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile(buffer, 1);
	}

	/**
	 * Clone this as a shallow copy.
	 */
	public Object clone() {
		return new ContactDetailsFile(this);
	}

	/**
	 * Deep copy this.
	*/
	public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
		ComplexDataObject obj = new ContactDetailsFile(this);
		// The copy constructor leaves contactDetails unset, so this call fills it.
		cloneDeep(obj);
		return obj;
	}

	/**
	 * Deep clone this ComplexDataObject to a target.
	*/
	protected void cloneDeep(final ComplexDataObject _obj) throws CloneNotSupportedException {
		ContactDetailsFile obj = (ContactDetailsFile)_obj;
		// The list is rebuilt through Utils.cloneDeep with the copy passed as the new parent.
		obj.contactDetails = (ContactDetails[])Utils.cloneDeep(contactDetails, obj, "ContactDetails");
	}

	/**
	 * Test if this ComplexDataObject is logically equal to another.
	 * @param obj The ComplexDataObject to test for equality
	 * @return True if this ComplexDataObject is logically equal to the supplied ComplexDataObject
	*/
	public boolean equals(final Object obj){
		if(obj == null) return false;
		if(obj instanceof ComplexDataObject){
			// Any ComplexDataObject is compared by contents; other types decide equality
			// themselves.
			return equalContents((ComplexDataObject)obj,true,true,true,true);
		}
		return obj.equals(this);
	}

	/**
	 * Generate a hash code for this object.
	 * @return The hash code.
	*/
	public int hashCode() {
		int result = 17;
		// serialVersionUID and NATIVE_ELEMENTS are the same for every instance, so only the list
		// changes the hash between objects.
		result = 31 * result + hashCodeOf(serialVersionUID);
		result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
		result = 31 * result + hashCodeOf(contactDetails);
		return result;
	}


	// Write the contained data.
	private void writeObject(final java.io.ObjectOutputStream out) throws IOException {
		// Only the list is written here, and readObject must read the same fields back in the same
		// order.
		out.writeObject(contactDetails);
	}

	// Read contained data.
	private void readObject(final java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		contactDetails = (ContactDetails[])in.readObject();
	}

	/**
	 * One contact entry with the elements EmailAddress and TelephoneNumber and the attribute
	 * customerNumber; a null field means absent.
	 */
	public static class ContactDetails extends ComplexDataObject {

		private static final long serialVersionUID = 2L;

		// Native Element name list
		private static final String[] NATIVE_ELEMENTS =  new String[] {
			"EmailAddress","TelephoneNumber"
		};


		// Elements
		private String emailAddress;
		private String telephoneNumber;

		// Attributes
		private String customerNumber;


		/**
		 * Initialise a new ContactDetails with the given element declaration and type.
		 * @param definingElementDecl The element declaration which defined this complex object.
		 * @param type The type of this complex data object.
		*/
		public ContactDetails(final Element definingElementDecl, ComplexDataType type) {
			super(definingElementDecl, type);
		}

		/**
		 * Initialise a new ContactDetails with the given element declaration.
		 * @param definingElementDecl The element declaration which defined this complex object.
		*/
		public ContactDetails(final Element definingElementDecl) {
			super(definingElementDecl);
		}

		/**
		 * Initialise a new ContactDetails using the type's null defining element declaration.
		*/
		public ContactDetails() {
			this(ContactDetailsFileClass.ContactDetailsClass.getInstance().getNullDefiningElementDecl());
		}

		/**
		 * Initialise this complex object from another.
		 * @param clone The complex object clone.
		*/
		public ContactDetails(final ContactDetails clone) {
			super(clone);
		}

		/**
		 * Get the element "EmailAddress".
		 * @return The element value.
		*/
		public String getEmailAddress() {
			return emailAddress;
		}

		/**
		 * Set the element "EmailAddress".
		 * @param value The element to set.
		*/
		public void setEmailAddress(final String value) {
			this.emailAddress = value;
		}

		/**
		 * Get the element "TelephoneNumber".
		 * @return The element value.
		*/
		public String getTelephoneNumber() {
			return telephoneNumber;
		}

		/**
		 * Set the element "TelephoneNumber".
		 * @param value The element to set.
		*/
		public void setTelephoneNumber(final String value) {
			this.telephoneNumber = value;
		}

		/**
		 * Get the number of elements in this object.
		 * @return The number of elements in this object.
		*/
		public int getTotalElementCount() {
			// Counts present fields only, so the result ranges from 0 to 2.
			int count = 0;
			count += emailAddress==null?0:1;
			count += telephoneNumber==null?0:1;
			return count;
		}

		/**
		 * Get the element defined by the current element name at the given index.
		 * @param _name The name of the element.
		 * @param index The index of the element. Pass -1 for non array access.
		 * @return The element value.
		*/
		public Object getElement(final String _name, final int index) {
			String name = _name;
			// Case numbers are indexes into the sorted NATIVE_ELEMENTS; EmailAddress sorts before
			// TelephoneNumber, so it is 0. A new name must be inserted in sort order and the cases
			// renumbered.
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			if(i < 0) {
				name = getSubstitute(name);
				i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
			}
			switch(i) {
				case 0: // EmailAddress
					return getEmailAddress();
				case 1: // TelephoneNumber
					return getTelephoneNumber();
			default:
				return super.getElement(name, index);
			}
		}

		/**
		 * Get the raw stored value for the named element.
		 * @param name The name of the element.
		 * @param index The index of the element. Pass -1 for non array access.
		 * @return The raw value
		*/
		public Object getRawElement(String name, int index) {
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			if(i < 0) {
				name = getSubstitute(name);
				i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
			}
			switch(i) {
				case 0: // EmailAddress
					return emailAddress;
				case 1: // TelephoneNumber
					return telephoneNumber;
			default:
				return super.getElement(name, index);
			}
		}

		/**
		 * Set the element with the given name at the given index.
		 * @param _name The name of the element.
		 * @param index The index of the element. Pass -1 for non array access.
		 * @param value The element to set.
		*/
		public void setElement(final String _name, final int index, final Object value) {
			String name = makeSubstitution(_name, index);
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			switch(i) {
				case 0: // EmailAddress
				// Both elements hold single strings; a value of another type fails with
				// ClassCastException.
				setEmailAddress((String)value);
				break;
				case 1: // TelephoneNumber
				setTelephoneNumber((String)value);
				break;
			default:
				super.setElement(name, index, value);
			}
		}

		/**
		 * Control a derived classes element adding.
		 * @param _name The name of the element.
		 * @param value The element to add.
		*/
		public void addElement(final String _name, final Object value) {
			String name = makeSubstitution(_name, -1);
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			// These elements are single-valued, so adding replaces any existing value rather than
			// appending.
			switch(i) {
				case 0: // EmailAddress
				setEmailAddress((String)value);
				break;
				case 1: // TelephoneNumber
				setTelephoneNumber((String)value);
				break;
			default:
				super.addElement(name, value);
			}
		}

		/**
		 * Get the number of the elements with the given name present in this
		 * sequence.
		 * @param name The name of the collection.
		 * @return The number of elements with the given name.
		*/
		public int getElementCount(String name) {
			if(null == name) {
				throw new NullPointerException(toString()+" was asked to calculate elements without name");
			}

			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			if(i < 0) {
				name = getSubstitute(name);
				i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
			}
			switch(i) {
				case 0: // EmailAddress
				return emailAddress==null?0:1;
				case 1: // TelephoneNumber
				return telephoneNumber==null?0:1;
			default:
				return super.getElementCount(name);
			}
		}

		/**
		 * Get the index of the item amongst a collection of similar ones.
		 * @param name The name of their collection.
		 * @param element The item to find.
		 * @return -1 if not found, or their index if found.
		*/
		public int getElementIndex(String name, final Object element) {
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			if(i < 0) {
				name = getSubstitute(name);
				i = Arrays.binarySearch(NATIVE_ELEMENTS, name);
			}
			switch(i) {
				case 0: // EmailAddress
				// A single-valued element has only index 0, reported only when the stored string
				// equals the given element.
				return (emailAddress != null && emailAddress.equals(element)) ? 0 : -1;
				case 1: // TelephoneNumber
				return (telephoneNumber != null && telephoneNumber.equals(element)) ? 0 : -1;
			default:
				return super.getElementIndex(name, element);
			}
		}

		/**
		 * Remove an element by name.
		 * @param _name The element's name.
		 * @param index The array index. Pass -1 for non-array access.
		*/
		public void removeElement(final String _name, final int index) {
			String name = unmakeSubstitution(_name, index);
			int i = Arrays.binarySearch(NATIVE_ELEMENTS, name);

			// Removal clears the field; index is ignored for these single-valued elements.
			switch(i) {
				case 0: // EmailAddress
				setEmailAddress(null);
				break;
				case 1: // TelephoneNumber
				setTelephoneNumber(null);
				break;
			default:
				super.removeElement(name, index);
			}
		}

		/**
		*  Create an SDO from this CDO instance
		*/
		 public SimpleDataObject createSDO(ByteBuffer buffer) {
			return new biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile.ContactDetails(buffer, 1);
		}

		/**
		 * Clone this as a shallow copy.
		 */
		public Object clone() {
			return new ContactDetails(this);
		}

		/**
		 * Deep copy this.
		*/
		public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
			ComplexDataObject obj = new ContactDetails(this);
			cloneDeep(obj);
			return obj;
		}

		/**
		 * Deep clone this ComplexDataObject to a target.
		*/
		protected void cloneDeep(final ComplexDataObject _obj) throws CloneNotSupportedException {
			ContactDetails obj = (ContactDetails)_obj;
			obj.emailAddress = (String)Utils.cloneDeep(emailAddress, obj, "EmailAddress");
			obj.telephoneNumber = (String)Utils.cloneDeep(telephoneNumber, obj, "TelephoneNumber");
			// The attribute is deep-copied along with both elements.
			obj.customerNumber = (String)Utils.cloneDeep(customerNumber, obj, "customerNumber");
		}

		/**
		 * Override get Attribute.
		*/
		public Object getAttr(String name) {
			// NATIVE_ATTRIBUTES is a static constant, so it is set before any method runs even
			// though it is declared below; it must stay sorted like NATIVE_ELEMENTS.
			switch(Arrays.binarySearch(NATIVE_ATTRIBUTES, name)) {
				case 0: // customerNumber
				return customerNumber;
			default:
				return super.getAttr(name);
			}
		}

		/**
		 * Gets the attribute 'customerNumber'.
		 * @return String The attribute 'customerNumber'.
		*/
		public String getCustomerNumber() {
			return customerNumber ;
		}


		/**
		 * Set the attribute 'customerNumber' for this complex object.
		 * @param customerNumber The attribute customer number.
		*/
		public void setCustomerNumber(final String customerNumber) {
			this.customerNumber  = customerNumber;
		}

		/**
		 * Override attribute setting.
		*/
		public void setAttr(String name, final Object value) {
			switch(Arrays.binarySearch(NATIVE_ATTRIBUTES, name)) {
				case 0: // customerNumber
					setCustomerNumber((String)value);
					break;
			default:
				super.setAttr(name, value);
			}
		}

		/**
		 * Override attribute removal.
		*/
		public void removeAttr(String name) {
			switch(Arrays.binarySearch(NATIVE_ATTRIBUTES, name)) {
				case 0: // customerNumber
					// Clearing the field makes isAttrPresent and getTotalAttrCount report the
					// attribute as absent.
					customerNumber  = null;
					break;
			default:
				super.removeAttr(name);
			}
		}

		/**
		 * Check if an attribute is present.
		*/
		public boolean isAttrPresent(String name) {
			int i = Arrays.binarySearch(NATIVE_ATTRIBUTES, name);
			switch(i) {
				case 0: // customerNumber
				return customerNumber != null;
			default:
				return super.isAttrPresent(name);
			}
		}

		/**
		 * Get the number of attributes in this object.
		 * @return The number of attributes in this object.
		*/
		public int getTotalAttrCount() {
			int count = 0;
			count += customerNumber ==null?0:1;
			return count;
		}

		// Native Attribute name list
		private static final String[] NATIVE_ATTRIBUTES =  new String[] {
			"customerNumber"
		};

		/**
		 * Test if this ComplexDataObject is logically equal to another.
		 * @param obj The ComplexDataObject to test for equality
		 * @return True if this ComplexDataObject is logically equal to the supplied ComplexDataObject
		*/
		public boolean equals(final Object obj){
			if(obj == null) return false;
			if(obj instanceof ComplexDataObject){
				return equalContents((ComplexDataObject)obj,true,true,true,true);
			}
			return obj.equals(this);
		}

		/**
		 * Generate a hash code for this object.
		 * @return The hash code.
		*/
		public int hashCode() {
			int result = 17;
			// Only the three fields vary between instances; the name lists and serialVersionUID
			// add the same amount to every hash.
			result = 31 * result + hashCodeOf(serialVersionUID);
			result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
			result = 31 * result + hashCodeOf(emailAddress);
			result = 31 * result + hashCodeOf(telephoneNumber);
			result = 31 * result + hashCodeOf(NATIVE_ATTRIBUTES);
			result = 31 * result + hashCodeOf(customerNumber);
			return result;
		}


		// Write the contained data.
		private void writeObject(final java.io.ObjectOutputStream out) throws IOException {
			// Write order must match readObject: email, telephone, then customer number.
			out.writeObject(emailAddress);
			out.writeObject(telephoneNumber);
			out.writeObject(customerNumber);
		}

		// Read contained data.
		private void readObject(final java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
			emailAddress = (String)in.readObject();
			telephoneNumber = (String)in.readObject();
			customerNumber = (String)in.readObject();
		}

	}
}
