/*
 * Models one customer record as fifteen single-valued fields. The name-based methods (addElement,
 * setElement, getElement, getRawElement, getElementCount, getElementIndex, removeElement) each
 * find the element name by binary search in NATIVE_ELEMENTS and switch on its position to the
 * matching field or accessor. A name not found goes to the ComplexDataObject superclass. The read
 * methods retry the search with getSubstitute only after a miss. The write methods first map the
 * name with makeSubstitution or unmakeSubstitution. cloneDeep copies every field into a new
 * Customer, and writeObject and readObject serialise the same fields in a fixed order. createSDO
 * gives the binary view of the record.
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
 * One customer of a CustomersFile. Every element occurs once, except EmailAddress, which may be
 * absent; an absent element is held as null.
 */
public class Customer extends ComplexDataObject {

	/**
	 * Custom writeObject and readObject define the stream form of this class, so a change to the
	 * fields they write must be matched on both sides.
	 */
	private static final long serialVersionUID = 14L;

	/**
	 * Must stay sorted for binarySearch (Java String order: "BIC" sorts before "BankleitzhalCode").
	 * Each case number in the switches is a position in this array.
	 */
	private static final String[] NATIVE_ELEMENTS = new String[] {
		"Address",
		"BIC",
		"BankleitzhalCode",
		"ChipsParticipantCode",
		"ChipsUID",
		"CountryOfResidence",
		"CustomerAcronym",
		"CustomerNumber",
		"EmailAddress",
		"FaxNumber",
		"FedwireCode",
		"PostZipCode",
		"SortCode",
		"TelephoneNumber",
		"TelexNumber",
	};

	/**
	 * These fields are declared in CustomerClass's sequence order, which writeObject, readObject,
	 * getTotalElementCount, hashCode and cloneDeep also follow. The switches use the alphabetical
	 * NATIVE_ELEMENTS order instead, so a field's case number is its array position, not its place
	 * here.
	 */
	private String customerNumber;
	private String customerAcronym;
	private Address address;
	private String postZipCode;
	private String telephoneNumber;
	private String emailAddress;
	private String bic;
	private String faxNumber;
	private String telexNumber;
	private String countryOfResidence;
	private String fedwireCode;
	private String chipsParticipantCode;
	private String chipsUID;
	private String sortCode;
	private String bankleitzhalCode;

	/**
	 * Calling this first makes CustomerClass.getInstance() build and initialise the shared
	 * Customer type.
	 */
	public Customer() {
		this(CustomerClass.getInstance().getNullDefiningElementDecl());
	}

	public Customer(Element definingElementDecl) {
		super(definingElementDecl);
	}

	public Customer(Element definingElementDecl, ComplexDataType type) {
		super(definingElementDecl, type);
	}

	/**
	 * This constructor assigns none of Customer's own fields itself. cloneDeep() sets them on the
	 * new object after calling it.
	 */
	public Customer(Customer clone) {
		super(clone);
	}

	/**
	 * The name is mapped to its native form with index -1 before the search. For example, "BIC" is
	 * found at position 1 and goes to setBIC. The value is cast to the setter's parameter type, so
	 * a value of the wrong type throws ClassCastException before anything is stored.
	 */
	public void addElement(String name, Object value) {
		// Every element is single, so adding one sets it.
		name = makeSubstitution(name, -1);
		// binarySearch gives a negative number for a name not in the array, and that number
		// reaches the default branch.
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			this.setAddress((Address) value);
			return;
		case 1:
			this.setBIC((String) value);
			return;
		case 2:
			this.setBankleitzhalCode((String) value);
			return;
		case 3:
			this.setChipsParticipantCode((String) value);
			return;
		case 4:
			this.setChipsUID((String) value);
			return;
		case 5:
			this.setCountryOfResidence((String) value);
			return;
		case 6:
			this.setCustomerAcronym((String) value);
			return;
		case 7:
			this.setCustomerNumber((String) value);
			return;
		case 8:
			this.setEmailAddress((String) value);
			return;
		case 9:
			this.setFaxNumber((String) value);
			return;
		case 10:
			this.setFedwireCode((String) value);
			return;
		case 11:
			this.setPostZipCode((String) value);
			return;
		case 12:
			this.setSortCode((String) value);
			return;
		case 13:
			this.setTelephoneNumber((String) value);
			return;
		case 14:
			this.setTelexNumber((String) value);
			return;
		default:
			super.addElement(name, value);
			return;
		}
	}

	public Object clone() {
		return new Customer(this);
	}

	/**
	 * Called by cloneDeep() on a copy it has just made. The cast means the argument must be a
	 * Customer, or a ClassCastException is thrown.
	 */
	protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
		Customer obj = ((Customer)clone);
		// The address is deep-copied with the new customer as parent; strings are kept.
		obj.customerNumber = (String)Utils.cloneDeep(this.customerNumber, obj, "CustomerNumber");
		obj.customerAcronym = (String)Utils.cloneDeep(this.customerAcronym, obj, "CustomerAcronym");
		obj.address = (Address)Utils.cloneDeep(this.address, obj, "Address");
		obj.postZipCode = (String)Utils.cloneDeep(this.postZipCode, obj, "PostZipCode");
		obj.telephoneNumber = (String)Utils.cloneDeep(this.telephoneNumber, obj, "TelephoneNumber");
		obj.emailAddress = (String)Utils.cloneDeep(this.emailAddress, obj, "EmailAddress");
		obj.bic = (String)Utils.cloneDeep(this.bic, obj, "BIC");
		obj.faxNumber = (String)Utils.cloneDeep(this.faxNumber, obj, "FaxNumber");
		obj.telexNumber = (String)Utils.cloneDeep(this.telexNumber, obj, "TelexNumber");
		obj.countryOfResidence = (String)Utils.cloneDeep(this.countryOfResidence, obj, "CountryOfResidence");
		obj.fedwireCode = (String)Utils.cloneDeep(this.fedwireCode, obj, "FedwireCode");
		obj.chipsParticipantCode = (String)Utils.cloneDeep(this.chipsParticipantCode, obj, "ChipsParticipantCode");
		obj.chipsUID = (String)Utils.cloneDeep(this.chipsUID, obj, "ChipsUID");
		obj.sortCode = (String)Utils.cloneDeep(this.sortCode, obj, "SortCode");
		obj.bankleitzhalCode = (String)Utils.cloneDeep(this.bankleitzhalCode, obj, "BankleitzhalCode");
	}

	/**
	 * The copy constructor makes the new object first. The protected overload then overwrites each
	 * of its fields with a copy whose parent is the new object.
	 */
	public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
		ComplexDataObject obj = new Customer(this);
		cloneDeep(obj);
		return obj;
	}

	/**
	 * Returns the binary view as the class of the same simple name in the sdo subpackage, built
	 * over the given buffer.
	 */
	public SimpleDataObject createSDO(ByteBuffer buffer) {
		return new biz.c24.io.gettingstarted.customer.sdo.Customer(buffer, 1);
	}

	/**
	 * A null argument gives false. Any ComplexDataObject is compared by content through
	 * equalContents. Any other object is asked to compare itself with this one, so for such an
	 * argument the result depends on that object's class.
	 */
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj instanceof ComplexDataObject) {
			return equalContents((ComplexDataObject) obj, true, true, true, true);
		}
		return obj.equals(this);
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getCustomerAcronym() {
		return customerAcronym;
	}

	public Address getAddress() {
		return address;
	}

	public String getPostZipCode() {
		return postZipCode;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getBIC() {
		return bic;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public String getTelexNumber() {
		return telexNumber;
	}

	public String getCountryOfResidence() {
		return countryOfResidence;
	}

	public String getFedwireCode() {
		return fedwireCode;
	}

	public String getChipsParticipantCode() {
		return chipsParticipantCode;
	}

	public String getChipsUID() {
		return chipsUID;
	}

	public String getSortCode() {
		return sortCode;
	}

	public String getBankleitzhalCode() {
		return bankleitzhalCode;
	}

	/**
	 * The exact name is searched first, and the substitute name is tried only on a miss. For a
	 * native element the index is ignored because each element holds at most one value:
	 * getElement("EmailAddress", 3) still returns the email address. An unknown name passes both
	 * the name and the index to the superclass.
	 */
	public Object getElement(String name, int index) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return this.getAddress();
		case 1:
			return this.getBIC();
		case 2:
			return this.getBankleitzhalCode();
		case 3:
			return this.getChipsParticipantCode();
		case 4:
			return this.getChipsUID();
		case 5:
			return this.getCountryOfResidence();
		case 6:
			return this.getCustomerAcronym();
		case 7:
			return this.getCustomerNumber();
		case 8:
			return this.getEmailAddress();
		case 9:
			return this.getFaxNumber();
		case 10:
			return this.getFedwireCode();
		case 11:
			return this.getPostZipCode();
		case 12:
			return this.getSortCode();
		case 13:
			return this.getTelephoneNumber();
		case 14:
			return this.getTelexNumber();
		default:
			return super.getElement(name, index);
		}
	}

	/**
	 * A null name throws NullPointerException before the search. A native element counts as 1 when
	 * its field is non-null and 0 otherwise. For example, a customer with no email address gives 0
	 * for "EmailAddress". C24Reader.fill uses this count to reject a second occurrence, and
	 * C24Writer loops this many times per element.
	 */
	public int getElementCount(String name) {
		if (null == name) throw new NullPointerException(this.toString()+" was asked to calculate elements without name");
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return (this.address==null ? 0 : 1);
		case 1:
			return (this.bic==null ? 0 : 1);
		case 2:
			return (this.bankleitzhalCode==null ? 0 : 1);
		case 3:
			return (this.chipsParticipantCode==null ? 0 : 1);
		case 4:
			return (this.chipsUID==null ? 0 : 1);
		case 5:
			return (this.countryOfResidence==null ? 0 : 1);
		case 6:
			return (this.customerAcronym==null ? 0 : 1);
		case 7:
			return (this.customerNumber==null ? 0 : 1);
		case 8:
			return (this.emailAddress==null ? 0 : 1);
		case 9:
			return (this.faxNumber==null ? 0 : 1);
		case 10:
			return (this.fedwireCode==null ? 0 : 1);
		case 11:
			return (this.postZipCode==null ? 0 : 1);
		case 12:
			return (this.sortCode==null ? 0 : 1);
		case 13:
			return (this.telephoneNumber==null ? 0 : 1);
		case 14:
			return (this.telexNumber==null ? 0 : 1);
		default:
			return super.getElementCount(name);
		}
	}

	/**
	 * Returns 0 when the field is set and equals the given object by the field's own equals,
	 * otherwise -1. A null element, or an unset field, therefore gives -1.
	 */
	public int getElementIndex(String name, Object element) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return (this.address!=null && this.address.equals(element) ? 0 : -1);
		case 1:
			return (this.bic!=null && this.bic.equals(element) ? 0 : -1);
		case 2:
			return (this.bankleitzhalCode!=null && this.bankleitzhalCode.equals(element) ? 0 : -1);
		case 3:
			return (this.chipsParticipantCode!=null && this.chipsParticipantCode.equals(element) ? 0 : -1);
		case 4:
			return (this.chipsUID!=null && this.chipsUID.equals(element) ? 0 : -1);
		case 5:
			return (this.countryOfResidence!=null && this.countryOfResidence.equals(element) ? 0 : -1);
		case 6:
			return (this.customerAcronym!=null && this.customerAcronym.equals(element) ? 0 : -1);
		case 7:
			return (this.customerNumber!=null && this.customerNumber.equals(element) ? 0 : -1);
		case 8:
			return (this.emailAddress!=null && this.emailAddress.equals(element) ? 0 : -1);
		case 9:
			return (this.faxNumber!=null && this.faxNumber.equals(element) ? 0 : -1);
		case 10:
			return (this.fedwireCode!=null && this.fedwireCode.equals(element) ? 0 : -1);
		case 11:
			return (this.postZipCode!=null && this.postZipCode.equals(element) ? 0 : -1);
		case 12:
			return (this.sortCode!=null && this.sortCode.equals(element) ? 0 : -1);
		case 13:
			return (this.telephoneNumber!=null && this.telephoneNumber.equals(element) ? 0 : -1);
		case 14:
			return (this.telexNumber!=null && this.telexNumber.equals(element) ? 0 : -1);
		default:
			return super.getElementIndex(name, element);
		}
	}

	/**
	 * For native names this reads the fields directly rather than through the getters. Unknown
	 * names take the same superclass path as getElement.
	 */
	public Object getRawElement(String name, int index) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return this.address;
		case 1:
			return this.bic;
		case 2:
			return this.bankleitzhalCode;
		case 3:
			return this.chipsParticipantCode;
		case 4:
			return this.chipsUID;
		case 5:
			return this.countryOfResidence;
		case 6:
			return this.customerAcronym;
		case 7:
			return this.customerNumber;
		case 8:
			return this.emailAddress;
		case 9:
			return this.faxNumber;
		case 10:
			return this.fedwireCode;
		case 11:
			return this.postZipCode;
		case 12:
			return this.sortCode;
		case 13:
			return this.telephoneNumber;
		case 14:
			return this.telexNumber;
		default:
			return super.getElement(name, index);
		}
	}

	/**
	 * Adds one for each non-null field, so the result ranges from 0 to 15. For example, a customer
	 * with every element set except EmailAddress gives 14.
	 */
	public int getTotalElementCount() {
		int count = 0;
		count += this.customerNumber==null ? 0 : 1;
		count += this.customerAcronym==null ? 0 : 1;
		count += this.address==null ? 0 : 1;
		count += this.postZipCode==null ? 0 : 1;
		count += this.telephoneNumber==null ? 0 : 1;
		count += this.emailAddress==null ? 0 : 1;
		count += this.bic==null ? 0 : 1;
		count += this.faxNumber==null ? 0 : 1;
		count += this.telexNumber==null ? 0 : 1;
		count += this.countryOfResidence==null ? 0 : 1;
		count += this.fedwireCode==null ? 0 : 1;
		count += this.chipsParticipantCode==null ? 0 : 1;
		count += this.chipsUID==null ? 0 : 1;
		count += this.sortCode==null ? 0 : 1;
		count += this.bankleitzhalCode==null ? 0 : 1;
		return count;
	}

	/**
	 * Follows the 17 and 31 multiply-and-add pattern over the fields in declaration order.
	 * serialVersionUID and NATIVE_ELEMENTS are the same for every Customer, so they shift the hash
	 * but never separate two customers; only the fields do.
	 */
	public int hashCode() {
		int result = 17;
		result = 31 * result + hashCodeOf(serialVersionUID);
		result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
		result = 31 * result + hashCodeOf(customerNumber);
		result = 31 * result + hashCodeOf(customerAcronym);
		result = 31 * result + hashCodeOf(address);
		result = 31 * result + hashCodeOf(postZipCode);
		result = 31 * result + hashCodeOf(telephoneNumber);
		result = 31 * result + hashCodeOf(emailAddress);
		result = 31 * result + hashCodeOf(bic);
		result = 31 * result + hashCodeOf(faxNumber);
		result = 31 * result + hashCodeOf(telexNumber);
		result = 31 * result + hashCodeOf(countryOfResidence);
		result = 31 * result + hashCodeOf(fedwireCode);
		result = 31 * result + hashCodeOf(chipsParticipantCode);
		result = 31 * result + hashCodeOf(chipsUID);
		result = 31 * result + hashCodeOf(sortCode);
		result = 31 * result + hashCodeOf(bankleitzhalCode);
		return result;
	}

	/**
	 * The name is mapped back with unmakeSubstitution using the given index. A native element is
	 * removed by setting its field to null through its setter, and the index is otherwise ignored.
	 * removeElement("Address", 0), for example, ends in setAddress(null).
	 */
	public void removeElement(String name, int index) {
		name = unmakeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			setAddress(null);
			return;
		case 1:
			setBIC(null);
			return;
		case 2:
			setBankleitzhalCode(null);
			return;
		case 3:
			setChipsParticipantCode(null);
			return;
		case 4:
			setChipsUID(null);
			return;
		case 5:
			setCountryOfResidence(null);
			return;
		case 6:
			setCustomerAcronym(null);
			return;
		case 7:
			setCustomerNumber(null);
			return;
		case 8:
			setEmailAddress(null);
			return;
		case 9:
			setFaxNumber(null);
			return;
		case 10:
			setFedwireCode(null);
			return;
		case 11:
			setPostZipCode(null);
			return;
		case 12:
			setSortCode(null);
			return;
		case 13:
			setTelephoneNumber(null);
			return;
		case 14:
			setTelexNumber(null);
			return;
		default:
			super.removeElement(name, index);
			return;
		}
	}

	public void setCustomerNumber(String value) {
		this.customerNumber = value;
	}

	public void setCustomerAcronym(String value) {
		this.customerAcronym = value;
	}

	public void setAddress(Address value) {
		this.address = value;
		// setParent links the address back to this customer. A null value only clears the field.
		if (address != null) this.address.setParent(this, "Address");
	}

	public void setPostZipCode(String value) {
		this.postZipCode = value;
	}

	public void setTelephoneNumber(String value) {
		this.telephoneNumber = value;
	}

	public void setEmailAddress(String value) {
		this.emailAddress = value;
	}

	public void setBIC(String value) {
		this.bic = value;
	}

	public void setFaxNumber(String value) {
		this.faxNumber = value;
	}

	public void setTelexNumber(String value) {
		this.telexNumber = value;
	}

	public void setCountryOfResidence(String value) {
		this.countryOfResidence = value;
	}

	public void setFedwireCode(String value) {
		this.fedwireCode = value;
	}

	public void setChipsParticipantCode(String value) {
		this.chipsParticipantCode = value;
	}

	public void setChipsUID(String value) {
		this.chipsUID = value;
	}

	public void setSortCode(String value) {
		this.sortCode = value;
	}

	public void setBankleitzhalCode(String value) {
		this.bankleitzhalCode = value;
	}

	/**
	 * Works like addElement, but passes the caller's index to makeSubstitution. For native
	 * elements the index plays no other part.
	 */
	public void setElement(String name, int index, Object value) {
		name = makeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			this.setAddress((Address) value);
			return;
		case 1:
			this.setBIC((String) value);
			return;
		case 2:
			this.setBankleitzhalCode((String) value);
			return;
		case 3:
			this.setChipsParticipantCode((String) value);
			return;
		case 4:
			this.setChipsUID((String) value);
			return;
		case 5:
			this.setCountryOfResidence((String) value);
			return;
		case 6:
			this.setCustomerAcronym((String) value);
			return;
		case 7:
			this.setCustomerNumber((String) value);
			return;
		case 8:
			this.setEmailAddress((String) value);
			return;
		case 9:
			this.setFaxNumber((String) value);
			return;
		case 10:
			this.setFedwireCode((String) value);
			return;
		case 11:
			this.setPostZipCode((String) value);
			return;
		case 12:
			this.setSortCode((String) value);
			return;
		case 13:
			this.setTelephoneNumber((String) value);
			return;
		case 14:
			this.setTelexNumber((String) value);
			return;
		default:
			super.setElement(name, index, value);
			return;
		}
	}

	/**
	 * The fields are written in declaration order without defaultWriteObject, and readObject reads
	 * them back in the same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this.customerNumber);
		out.writeObject(this.customerAcronym);
		out.writeObject(this.address);
		out.writeObject(this.postZipCode);
		out.writeObject(this.telephoneNumber);
		out.writeObject(this.emailAddress);
		out.writeObject(this.bic);
		out.writeObject(this.faxNumber);
		out.writeObject(this.telexNumber);
		out.writeObject(this.countryOfResidence);
		out.writeObject(this.fedwireCode);
		out.writeObject(this.chipsParticipantCode);
		out.writeObject(this.chipsUID);
		out.writeObject(this.sortCode);
		out.writeObject(this.bankleitzhalCode);
	}

	/**
	 * The fields are assigned directly rather than through the setters. As a result, setAddress's
	 * parent link is not re-established for the address read here.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.customerNumber = (String)in.readObject();
		this.customerAcronym = (String)in.readObject();
		this.address = (Address)in.readObject();
		this.postZipCode = (String)in.readObject();
		this.telephoneNumber = (String)in.readObject();
		this.emailAddress = (String)in.readObject();
		this.bic = (String)in.readObject();
		this.faxNumber = (String)in.readObject();
		this.telexNumber = (String)in.readObject();
		this.countryOfResidence = (String)in.readObject();
		this.fedwireCode = (String)in.readObject();
		this.chipsParticipantCode = (String)in.readObject();
		this.chipsUID = (String)in.readObject();
		this.sortCode = (String)in.readObject();
		this.bankleitzhalCode = (String)in.readObject();
	}
}
