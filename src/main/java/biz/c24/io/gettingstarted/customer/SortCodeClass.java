/*
 * Defines the shared SortCode string type in the customers model, with lengths 0 to 6, created on
 * the first getInstance call.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class SortCodeClass extends GenericStringDataType {

	/**
	 * Holds the one instance. It is assigned before init runs, but readers outside the lock wait
	 * on initialized instead.
	 */
	protected static volatile SortCodeClass instance;
	private static volatile boolean initialized;

	protected SortCodeClass() {
	}

	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new SortCodeClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	protected void init() {
		setName("SortCode");
		setModel(CustomersDataModel.getInstance());
		setDatabaseColumnName("Sort Code");
		setMinLength(0);
		setMaxLength(6);
	}

	private Object readResolve() {
		return getInstance();
	}
}
