/*
 * Defines a string data type in the customers model that accepts lengths 1 to 6. It is created
 * once and shared through getInstance.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class CustomerNumberClass extends GenericStringDataType {

	protected static volatile CustomerNumberClass instance;
	private static volatile boolean initialized;

	protected CustomerNumberClass() {
	}

	public static DataType getInstance() {
		// The flag, not the instance, is tested outside the lock, and it is set only after init
		// runs, so other threads wait on the lock rather than see a half-configured type.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomerNumberClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("CustomerNumber");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Customer Number");
		setMinLength(1);
		setMaxLength(6);
	}

	private Object readResolve() {
		return getInstance();
	}
}
