/*
 * Provides the CustomersFile element declaration, typed by CustomersFileClass. It is available as
 * a shared, lazily built instance or, through the public constructor, as a fresh one.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Element;

public class CustomersFileElement extends Element {

	private static volatile CustomersFileElement instance;
	private static volatile boolean initialized;

	public CustomersFileElement() {
		this(true);
	}

	/**
	 * Passing false lets getInstance store the instance and run init inside the lock before
	 * setting initialized.
	 */
	private CustomersFileElement(boolean init) {
		super("CustomersFile", 1, 1, CustomersFileClass.class, CustomersDataModel.getInstance());
		if(init) init();
	}

	public static Element getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomersFileElement(false);
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	private void init() {
		this.setDatabaseColumnName("Customers File");
		this.setIgnoredElement(false);
	}
}
