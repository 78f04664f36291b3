/*
 * Defines the shared FedwireCode string type in the customers model, with lengths 0 to 9, created
 * on the first getInstance call.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class FedwireCodeClass extends GenericStringDataType {

	protected static volatile FedwireCodeClass instance;
	private static volatile boolean initialized;

	protected FedwireCodeClass() {
	}

	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new FedwireCodeClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("FedwireCode");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Fedwire Code");
		// The minimum here is 0, unlike the minimum of 1 on CustomerNumber and FaxNumber.
		setMinLength(0);
		setMaxLength(9);
	}

	private Object readResolve() {
		return getInstance();
	}
}
