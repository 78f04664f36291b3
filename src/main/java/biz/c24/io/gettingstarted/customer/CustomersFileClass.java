/*
 * Defines the shared CustomersFile complex type. Its objects are CustomersFile instances, its
 * content is a SEQUENCE, and it declares one Customer element typed by CustomerClass. getInstance
 * builds it once under the ComplexDataType.class lock.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;

public class CustomersFileClass extends ComplexDataType {

	protected static volatile CustomersFileClass instance;
	private static volatile boolean initialized;

	protected CustomersFileClass() {
	}

	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomersFileClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("CustomersFile");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Customers File");
		setValidObjectClass(CustomersFile.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element element = null;
		// The Customer declaration's second bound is -1, unlike the 1 used for the DocumentRoot
		// and CustomersFile elements. This matches the array that CustomersFile keeps for
		// customers.
		this.addElementDecl(element = new Element("Customer", 1, -1, CustomerClass.class, CustomersDataModel.getInstance()));
		element.setIgnoredElement(false);
	}

	private Object readResolve() {
		return getInstance();
	}
}
