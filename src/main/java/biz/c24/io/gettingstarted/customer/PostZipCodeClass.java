/*
 * Defines the shared PostZipCode string type, limited to lengths 6 to 8 and checked by one extra
 * validator.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class PostZipCodeClass extends GenericStringDataType {

	protected static volatile PostZipCodeClass instance;
	private static volatile boolean initialized;

	protected PostZipCodeClass() {
	}

	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new PostZipCodeClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("PostZipCode");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Post Zip Code");
		setMinLength(6);
		setMaxLength(8);
		// Adds the shared StartsWithCapitalLetterRule instance as a validator on top of the length
		// bounds. When reached through getInstance, this call runs while the ComplexDataType.class
		// lock is held.
		addValidator(StartsWithCapitalLetterRule.getInstance());
	}

	private Object readResolve() {
		return getInstance();
	}
}
