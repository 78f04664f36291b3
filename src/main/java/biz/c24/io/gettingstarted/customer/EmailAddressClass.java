/*
 * Defines the shared EmailAddress string type in the customers model, which accepts lengths 3 to
 * 50 and is built once by getInstance.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class EmailAddressClass extends GenericStringDataType {

	protected static volatile EmailAddressClass instance;
	private static volatile boolean initialized;

	protected EmailAddressClass() {
	}

	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new EmailAddressClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("EmailAddress");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Email Address");
		setMinLength(3);
		setMaxLength(50);
	}

	/**
	 * During deserialization this swaps the copy that was read for the shared instance, so the
	 * singleton remains the one in use.
	 */
	private Object readResolve() {
		return getInstance();
	}
}
