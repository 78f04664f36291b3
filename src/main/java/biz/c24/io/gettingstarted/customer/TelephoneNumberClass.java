/*
 * A lazily created, single shared string type for telephone numbers, tied to the customers data
 * model, mapped to the "Telephone Number" column and limited to 1 to 20 characters.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class TelephoneNumberClass extends GenericStringDataType {

	protected static volatile TelephoneNumberClass instance = null;
	private static volatile boolean initialized = false;

	protected TelephoneNumberClass() {
	};

	public static DataType getInstance() {
		// initialized is set only after init has run, so a caller that skips the lock never gets a
		// half-configured instance; the lock on ComplexDataType.class is the one TelexNumberClass
		// also takes.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new TelephoneNumberClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("TelephoneNumber");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Telephone Number");
		setMinLength(1);
		setMaxLength(20);
	}

	/**
	 * Deserialisation returns the shared instance instead of a second copy.
	 */
	private Object readResolve() {

		return getInstance();
	}
}
