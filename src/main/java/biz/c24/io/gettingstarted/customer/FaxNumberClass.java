/*
 * Defines the shared FaxNumber string type in the customers model, with lengths 1 to 20.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class FaxNumberClass extends GenericStringDataType {

	protected static volatile FaxNumberClass instance;
	private static volatile boolean initialized;

	protected FaxNumberClass() {
	}

	public static DataType getInstance() {
		// The check is on initialized, which is set only after init. Callers that pass it
		// therefore never see an unconfigured instance.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new FaxNumberClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("FaxNumber");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Fax Number");
		setMinLength(1);
		setMaxLength(20);
	}

	private Object readResolve() {
		return getInstance();
	}
}
