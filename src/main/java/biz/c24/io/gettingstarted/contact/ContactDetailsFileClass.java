/*
 * Builds lazily created singleton type descriptors for the contact model. The outer type declares
 * the ContactDetails element in a sequence. The nested type declares EmailAddress and
 * TelephoneNumber as a choice, plus a customerNumber attribute. getInstance creates and
 * initialises each descriptor once under a shared lock, and readResolve replaces deserialized
 * copies with that singleton.
 */
package biz.c24.io.gettingstarted.contact;

import biz.c24.io.api.data.Attribute;
import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;

public class ContactDetailsFileClass extends ComplexDataType {


	protected static volatile ContactDetailsFileClass instance;
	/**
	 * Set only after init has finished, whereas instance is assigned before init runs, so the
	 * unlocked check on this flag never returns a half-built descriptor.
	 */
	private static volatile boolean initialized;

    protected ContactDetailsFileClass() {};

	/**
	 * Get the instance for this DataType
	 * @return The instance
	*/
	public static DataType getInstance() {
		if (!initialized) { 
			// Both descriptors lock on ComplexDataType.class, so they are built one at a time.
			synchronized (ComplexDataType.class) {
				// The second check stops a duplicate build when two threads pass the unlocked test
				// together.
				if (instance == null) {
					instance = new ContactDetailsFileClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	/**
	 * Initialise this DataType
	*/
	protected void init() {
		setName("ContactDetailsFile");
		setModel(ContactDetailsDataModel.getInstance());
		setValidObjectClass(ContactDetailsFile.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element element = null;
		 

		// The element's type is the nested ContactDetailsClass, linking the outer descriptor to
		// the inner one.
		addElementDecl(element = new Element("ContactDetails", 1, -1, ContactDetailsClass.class, ContactDetailsDataModel.getInstance()));
		element.setIgnoredElement(false);
	}


	// Resolve to the singleton instance on deserialization
	private Object readResolve() {
		// Returning the singleton keeps one shared descriptor after deserialization.
		return getInstance();
	}


	public static class ContactDetailsClass extends ComplexDataType {
	

		protected static volatile ContactDetailsClass instance;
		private static volatile boolean initialized;
	
	    protected ContactDetailsClass() {};
	
		/**
		 * Get the instance for this DataType
		 * @return The instance
		*/
		public static DataType getInstance() {
			if (!initialized) { 
				synchronized (ComplexDataType.class) {
					if (instance == null) {
						instance = new ContactDetailsClass();
						instance.init();
						initialized = true;
					}
				}
			}
			return instance;
		}
	
		/**
		 * Initialise this DataType
		*/
		protected void init() {
			setName("ContactDetails");
			setModel(ContactDetailsDataModel.getInstance());
			setLocal(true);
			setValidObjectClass(ContactDetailsFile.ContactDetails.class);
			setContentModel(ContentModelEnum.CHOICE);
			Element element = null;
			 

			// These names must match the strings binary-searched in ContactDetails.NATIVE_ELEMENTS
			// exactly.
			addElementDecl(element = new Element("EmailAddress", 1, 1, GenericStringDataType.class, ContactDetailsDataModel.getInstance()));
			element.setIgnoredElement(false);
			addElementDecl(element = new Element("TelephoneNumber", 1, 1, GenericStringDataType.class, ContactDetailsDataModel.getInstance()));
			element.setIgnoredElement(false);
			// Its name must match NATIVE_ATTRIBUTES so that getAttr and setAttr find the field.
			addAttrDecl(new Attribute("customerNumber", 1, 1, GenericStringDataType.class, ContactDetailsDataModel.getInstance()));
		}
	
	
		// Resolve to the singleton instance on deserialization
		private Object readResolve() {
			return getInstance();
		}
	
	}
}
