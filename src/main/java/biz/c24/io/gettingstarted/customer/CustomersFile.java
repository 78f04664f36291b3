/*
 * Keeps a list of Customer objects in a plain array that grows and shrinks by copying. The list is
 * reached both through typed methods and through name-based generic accessors. Names are matched
 * against NATIVE_ELEMENTS, which holds only Customer. Matches work on the array, and any other
 * name goes to ComplexDataObject. Every add or set records this object as the Customer's parent.
 * When there are no customers the field is null, and the getters and counts turn that into an
 * empty array or 0.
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

public class CustomersFile extends ComplexDataObject {

	private static final long serialVersionUID = 14L;

	private static final String[] NATIVE_ELEMENTS = new String[] {
		"Customer",
	};

	/**
	 * Null means no customers; removeCustomer restores null when the last one is removed.
	 */
	private Customer[] customer;

	public CustomersFile() {
		this(CustomersFileClass.getInstance().getNullDefiningElementDecl());
	}

	public CustomersFile(Element definingElementDecl) {
		super(definingElementDecl);
	}

	public CustomersFile(Element definingElementDecl, ComplexDataType type) {
		super(definingElementDecl, type);
	}

	public CustomersFile(CustomersFile clone) {
		super(clone);
	}

	public void addCustomer(Customer value) {
		Customer[] temp = this.customer;
		// Each add allocates an array one longer and copies the old contents. With two customers,
		// a third call makes a length-3 array and stores value at index 2.
		this.customer = new Customer[temp == null ? 1 : temp.length+1];
		if (temp != null) System.arraycopy(temp, 0, this.customer, 0, temp.length);
		this.customer[this.customer.length-1] = value;
		// value must be non-null, since setParent is called on it.
		value.setParent(this, "Customer");
	}

	public void addElement(String name, Object value) {
		name = makeSubstitution(name, -1);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			this.addCustomer((Customer) value);
			return;
		default:
			super.addElement(name, value);
			return;
		}
	}

	public Object clone() {
		return new CustomersFile(this);
	}

	protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
		CustomersFile obj = ((CustomersFile)clone);
		obj.customer= (Customer[])Utils.cloneDeep(this.customer, obj, "Customer");
	}

	public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
		ComplexDataObject obj = new CustomersFile(this);
		cloneDeep(obj);
		return obj;
	}

	public Customer createCustomer() {
		// The new Customer is made from the Customer element declaration and is appended at the
		// end.
		Customer obj =  (Customer)getElementDecl("Customer").createObject();
		this.addCustomer(obj);
		return obj;
	}

	public SimpleDataObject createSDO(ByteBuffer buffer) {
		return new biz.c24.io.gettingstarted.customer.sdo.CustomersFile(buffer, 1);
	}

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj instanceof ComplexDataObject) {
			return equalContents((ComplexDataObject) obj, true, true, true, true);
		}
		return obj.equals(this);
	}

	public Customer[] getCustomer() {
		// Gives a fresh empty array when none are held. Otherwise it returns the internal array
		// itself, so writes through it change this object.
		if (this.customer == null) return new Customer[0];
		return this.customer;
	}

	public int getCustomerIndex(Customer value) {
		if (this.customer == null) return -1;
		for (int i=0; i<this.customer.length; i++) {
			// Matches by identity (==), not equals, so an equal but distinct Customer gives -1.
			if (this.customer[i] == value) {
				return i;
			}
		}
		return -1;
	}

	public Object getElement(String name, int index) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			// With no customers, any index throws ArrayIndexOutOfBoundsException. An out-of-range
			// index gets the same exception from the array access below.
			if (this.customer == null) {
				throw new ArrayIndexOutOfBoundsException();
			}
			return this.customer[index];
		default:
			return super.getElement(name, index);
		}
	}

	public int getElementCount(String name) {
		if (null == name) throw new NullPointerException(this.toString()+" was asked to calculate elements without name");
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			// The count for Customer is the array length, or 0 when the array is null.
			return (this.customer==null ? 0 : this.customer.length);
		default:
			return super.getElementCount(name);
		}
	}

	public int getElementIndex(String name, Object element) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return this.getCustomerIndex((Customer) element);
		default:
			return super.getElementIndex(name, element);
		}
	}

	public Object getRawElement(String name, int index) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			if (this.customer == null) {
				throw new ArrayIndexOutOfBoundsException();
			}
			return this.customer[index];
		default:
			return super.getElement(name, index);
		}
	}

	public int getTotalElementCount() {
		int count = 0;
		count += this.customer==null ? 0 : this.customer.length;
		return count;
	}

	public int hashCode() {
		int result = 17;
		result = 31 * result + hashCodeOf(serialVersionUID);
		result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
		result = 31 * result + hashCodeOf(customer);
		return result;
	}

	public void removeCustomer(int index) {
		if (this.customer == null) {
			throw new ArrayIndexOutOfBoundsException();
		}
		Customer[] temp = this.customer;
		// Example: with length 3 and index 1, the new array has length 2. The first copy moves
		// element 0, and the second moves element 2 into slot 1.
		this.customer = new Customer[temp.length-1];
		System.arraycopy(temp, 0, this.customer, 0, index);
		System.arraycopy(temp, index+1, this.customer, index, temp.length-index-1);
		// An empty result is replaced by null, so "no customers" has a single representation.
		if (this.customer.length == 0) this.customer = null;
	}

	public void removeElement(String name, int index) {
		name = unmakeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			removeCustomer(index);
			return;
		default:
			super.removeElement(name, index);
			return;
		}
	}

	public void setCustomer(Customer[] value) {
		// Utils.clearNulls processes the input before it is stored, and each stored Customer then
		// gets this object as parent. The loop tests for null, so a null result leaves the list
		// empty.
		this.customer = (Customer[])Utils.clearNulls(value);
		for (int i=0; this.customer != null && i<this.customer.length; i++) this.customer[i].setParent(this, "Customer");
	}

	public void setElement(String name, int index, Object value) {
		name = makeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			// A Customer[] value replaces the whole list. A single Customer overwrites the slot at
			// index and is re-parented. Null removes the entry at index through removeElement.
			if (value == null || !(value instanceof Customer[])) {
				if (this.customer == null) {
					throw new ArrayIndexOutOfBoundsException();
				}
				if (value != null) {
					this.customer[index] = (Customer)value;
					this.customer[index].setParent(this, "Customer");
				} else removeElement(name, index);
			} else this.setCustomer((Customer[]) value);
			return;
		default:
			super.setElement(name, index, value);
			return;
		}
	}

	/**
	 * Writes only the customer array; readObject reads it back the same way.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this.customer);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.customer = (Customer[])in.readObject();
	}
}
