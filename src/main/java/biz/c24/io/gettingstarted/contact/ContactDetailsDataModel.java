package biz.c24.io.gettingstarted.contact;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataModel;

/**
 * Data model of the contact list, shared as one instance by all of its types and elements.
 */
public class ContactDetailsDataModel extends DataModel {

	private static final long serialVersionUID = 2L;

	protected static volatile ContactDetailsDataModel instance;

	protected ContactDetailsDataModel() {
	}

	public static DataModel getInstance() {
		if (instance == null) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new ContactDetailsDataModel();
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
