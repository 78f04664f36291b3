package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataModel;

/**
 * Data model of the customers file, shared as one instance by all of its types and elements.
 */
public class CustomersDataModel extends DataModel {

	private static final long serialVersionUID = 14L;

	protected static volatile CustomersDataModel instance;

	protected CustomersDataModel() {
	}

	public static DataModel getInstance() {
		if (instance == null) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomersDataModel();
				}
			}
		}
		return instance;
	}

	/**
	 * Deserialising returns the shared instance rather than a copy.
	 */
	private Object readResolve() {
		return getInstance();
	}
}
