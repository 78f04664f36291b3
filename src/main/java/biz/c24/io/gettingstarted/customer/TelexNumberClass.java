/*
 * A lazily created, single shared string type for telex numbers, tied to the customers data model
 * and mapped to the "Telex Number" column.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class TelexNumberClass extends GenericStringDataType {

	protected static volatile TelexNumberClass instance = null;
	private static volatile boolean initialized = false;

	protected TelexNumberClass() {
	};

	public static DataType getInstance() {
		// init finishes before initialized becomes true, so the unlocked check never returns an
		// unconfigured instance.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new TelexNumberClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("TelexNumber");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Telex Number");
		// The minimum of 0 allows an empty telex number, unlike the telephone type's 1.
		setMinLength(0);
		setMaxLength(20);
	}

	private Object readResolve() {

		return getInstance();
	}
}
