/*
 * Defines the shared DocumentRoot element declaration and, nested inside it, its complex type.
 * That type's CHOICE content holds one CustomersFile element typed by CustomersFileClass. Both are
 * lazily built singletons locked on ComplexDataType.class, the same lock every getInstance in this
 * package uses. So when an init calls another getInstance, the call re-enters the lock on the same
 * thread.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;

public class CustomersDocumentRootElement extends Element {

	private static volatile CustomersDocumentRootElement instance;
	private static volatile boolean initialized;

	public CustomersDocumentRootElement() {
		this(true);
	}

	/**
	 * The flag lets getInstance construct the element without init and then run init itself inside
	 * the lock; the public constructor runs init at once.
	 */
	private CustomersDocumentRootElement(boolean init) {
		super("DocumentRoot", 1, 1, CustomersDocumentRootClass.class, CustomersDataModel.getInstance());
		if(init) init();
	}

	public static Element getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CustomersDocumentRootElement(false);
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	private void init() {
		this.setDatabaseColumnName("Document Root");
		this.setIgnoredElement(false);
	}

	public static class CustomersDocumentRootClass extends ComplexDataType {

		protected static volatile CustomersDocumentRootClass instance;
		private static volatile boolean initialized;

		protected CustomersDocumentRootClass() {
		}

		public static DataType getInstance() {
			if (!initialized) {
				synchronized (ComplexDataType.class) {
					if (instance == null) {
						instance = new CustomersDocumentRootClass();
						instance.init();
						initialized = true;
					}
				}
			}
			return instance;
		}

		protected void init() {
			setName("DocumentRoot");
			setModel(CustomersDataModel.getInstance());
			setDatabaseColumnName("Document Root");
			setLocal(true);
			// Objects of this type are CustomersDocumentRoot instances, whose createCustomersFile
			// looks up the CustomersFile declaration added below.
			setValidObjectClass(CustomersDocumentRoot.class);
			setContentModel(ContentModelEnum.CHOICE);
			Element element = null;
			this.addElementDecl(element = new Element("CustomersFile", 1, 1, CustomersFileClass.class, CustomersDataModel.getInstance()));
			element.setDatabaseColumnName("Customers File");
			element.setIgnoredElement(false);
		}

		private Object readResolve() {
			return getInstance();
		}
	}
}
