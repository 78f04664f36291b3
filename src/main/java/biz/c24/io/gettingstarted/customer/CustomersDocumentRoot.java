/*
 * Holds the root of the customers document, whose one native child is a CustomersFile. The
 * name-based accessors (add, get, set, remove, count and index) look the name up in
 * NATIVE_ELEMENTS. A match goes to the typed customersFile field, and any other name is passed to
 * DocumentRoot. Setting the child records this root as its parent. Cloning, equality, hashing and
 * serialization each cover that one field.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.Utils;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DocumentRoot;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.SimpleDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class CustomersDocumentRoot extends DocumentRoot {

	private static final long serialVersionUID = 14L;

	/**
	 * Must stay sorted because lookups use Arrays.binarySearch. A match on CustomersFile yields 0,
	 * which each switch maps to customersFile; a miss yields a negative index, which falls to the
	 * default branch.
	 */
	private static final String[] NATIVE_ELEMENTS = new String[] {
		"CustomersFile",
	};

	private CustomersFile customersFile;

	public CustomersDocumentRoot() {
		// Builds the root against the null defining element declaration of the shared DocumentRoot
		// type.
		this(CustomersDocumentRootElement.CustomersDocumentRootClass.getInstance().getNullDefiningElementDecl());
	}

	public CustomersDocumentRoot(Element definingElementDecl) {
		super(definingElementDecl);
	}

	public CustomersDocumentRoot(CustomersDocumentRoot clone) {
		super(clone);
	}

	public void addElement(String name, Object value) {
		// The lookup uses the name returned by makeSubstitution, not the caller's raw name.
		name = makeSubstitution(name, -1);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			this.setCustomersFile((CustomersFile) value);
			return;
		default:
			super.addElement(name, value);
			return;
		}
	}

	public Object clone() {
		return new CustomersDocumentRoot(this);
	}

	protected void cloneDeep(ComplexDataObject clone) throws CloneNotSupportedException {
		CustomersDocumentRoot obj = ((CustomersDocumentRoot)clone);
		// cloneDeep() first builds the copy with the copy constructor. This step then replaces the
		// copy's child with a deep copy from Utils.cloneDeep, passing the copy and the element
		// name CustomersFile.
		obj.customersFile = (CustomersFile)Utils.cloneDeep(this.customersFile, obj, "CustomersFile");
	}

	public ComplexDataObject cloneDeep() throws CloneNotSupportedException {
		ComplexDataObject obj = new CustomersDocumentRoot(this);
		cloneDeep(obj);
		return obj;
	}

	public CustomersFile createCustomersFile() {
		// The type of the child follows the CustomersFile element declaration, and
		// setCustomersFile replaces any existing child.
		CustomersFile obj =  (CustomersFile)getElementDecl("CustomersFile").createObject();
		this.setCustomersFile(obj);
		return obj;
	}

	public SimpleDataObject createSDO(ByteBuffer buffer) {
		return new biz.c24.io.gettingstarted.customer.sdo.CustomersDocumentRoot(buffer, 1);
	}

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj instanceof ComplexDataObject) {
			return equalContents((ComplexDataObject) obj, true, true, true, true);
		}
		// For an object that is not a ComplexDataObject, the answer comes from that object's own
		// equals.
		return obj.equals(this);
	}

	public CustomersFile getCustomersFile() {
		return customersFile;
	}

	public Object getElement(String name, int index) {
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		// On a miss the name is retried once after getSubstitute; if it still misses, the
		// superclass handles it.
		if (nativeIndex < 0) {
			name = getSubstitute(name);
			nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		}
		switch (nativeIndex) {
		case 0:
			return this.getCustomersFile();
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
			// The single child counts as 1 when set and 0 when null.
			return (this.customersFile==null ? 0 : 1);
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
			// Returns 0 only when the child is equal to element by equals; otherwise -1.
			return (this.customersFile!=null && this.customersFile.equals(element) ? 0: -1);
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
			return this.customersFile;
		default:
			return super.getElement(name, index);
		}
	}

	public int getTotalElementCount() {
		int count = 0;
		count += this.customersFile==null ? 0 : 1;
		return count;
	}

	public int hashCode() {
		int result = 17;
		// Starts at 17 and folds in each part times 31. The version and the name table are
		// constants, so only customersFile varies between instances.
		result = 31 * result + hashCodeOf(serialVersionUID);
		result = 31 * result + hashCodeOf(NATIVE_ELEMENTS);
		result = 31 * result + hashCodeOf(customersFile);
		return result;
	}

	public void removeElement(String name, int index) {
		name = unmakeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			// Removing the native child sets the field to null; index is ignored for it.
			setCustomersFile(null);
			return;
		default:
			super.removeElement(name, index);
			return;
		}
	}

	public void setCustomersFile(CustomersFile value) {
		this.customersFile = value;
		// A null value clears the child without any parent update.
		if (customersFile != null) this.customersFile.setParent(this, "CustomersFile");
	}

	public void setElement(String name, int index, Object value) {
		name = makeSubstitution(name, index);
		int nativeIndex = Arrays.binarySearch(NATIVE_ELEMENTS, name);
		switch (nativeIndex) {
		case 0:
			this.setCustomersFile((CustomersFile) value);
			return;
		default:
			super.setElement(name, index, value);
			return;
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Only this class's field is written, and readObject must read it back the same way.
		out.writeObject(this.customersFile);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.customersFile = (CustomersFile)in.readObject();
	}
}
