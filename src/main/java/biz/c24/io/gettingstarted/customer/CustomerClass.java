/*
 * Builds the Customer complex type once per class loader. getInstance creates it under a lock on
 * ComplexDataType.class and runs init. init names the type, attaches it to the shared
 * CustomersDataModel, binds it to Customer objects and declares fifteen elements in sequence
 * order. Each declaration gives a name, minimum and maximum occurrence, the type class of its
 * value and the model. readResolve keeps deserialisation from producing a second copy of the type.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;

/**
 * Complex type for Customer: a sequence of single elements, in the order the SDO reads them.
 * EmailAddress alone may be absent.
 */
public class CustomerClass extends ComplexDataType {

	protected static volatile CustomerClass instance;
	private static volatile boolean initialized;

	protected CustomerClass() {
	}

	/**
	 * The fast path tests initialized rather than instance. Because initialized becomes true only
	 * after init() returns, no caller outside the lock receives a half-built type. init() calls
	 * CustomersDataModel.getInstance(), which locks the same class. Java monitors are reentrant,
	 * so that nested lock does not deadlock.
	 */
	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomerClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	/**
	 * The order of addElementDecl calls is the order of the sequence content model. Reordering
	 * them changes the declared element order, and C24Writer writes elements in that order.
	 */
	protected void init() {
		setName("Customer");
		setModel(CustomersDataModel.getInstance());
		setValidObjectClass(Customer.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element element = null;
		this.addElementDecl(element = new Element("CustomerNumber", 1, 1, CustomerNumberClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		// CustomerAcronym alone takes the generic string type rather than a type class of its own.
		this.addElementDecl(element = new Element("CustomerAcronym", 1, 1, GenericStringDataType.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("Address", 1, 1, AddressClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("PostZipCode", 1, 1, PostZipCodeClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("TelephoneNumber", 1, 1, TelephoneNumberClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("EmailAddress", 0, 1, EmailAddressClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("BIC", 1, 1, BICClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("FaxNumber", 1, 1, FaxNumberClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("TelexNumber", 1, 1, TelexNumberClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("CountryOfResidence", 1, 1, CountryOfResidenceClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("FedwireCode", 1, 1, FedwireCodeClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("ChipsParticipantCode", 1, 1, ChipsParticipantCodeClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("ChipsUID", 1, 1, ChipsUIDClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("SortCode", 1, 1, SortCodeClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
		this.addElementDecl(element = new Element("BankleitzhalCode", 1, 1, BankleitzhalCodeClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
	}

	private Object readResolve() {
		return getInstance();
	}
}
