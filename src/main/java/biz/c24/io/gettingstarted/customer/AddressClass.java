/*
 * Describes the Address complex type as a lazily built singleton. getInstance creates and
 * initialises it once. init registers its name, model, object class, sequence content model and
 * single AddressLine element declaration. readResolve keeps deserialisation on the same instance.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.ContentModelEnum;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;

public class AddressClass extends ComplexDataType {
    
    protected static volatile AddressClass instance;
    private static volatile boolean initialized;
    
    protected AddressClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		// The volatile flag turns true only after init finishes, so the unlocked fast path never
		// returns a half-built type. The lock is taken on ComplexDataType.class, which the other
		// type classes here also lock on.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new AddressClass();
					instance.init();
					initialized = true;
				}
			}
		}
		return instance;
	}

	 	
    /**
     * Initialise this data type
     */
    protected void init()	{
		setName("Address");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
		setValidObjectClass(biz.c24.io.gettingstarted.customer.Address.class);
		setContentModel(ContentModelEnum.SEQUENCE);
		Element element = null;
												 
		// The one child element, AddressLine, gets its database column name and the common values
		// London and UK, and is marked as not ignored.
		this.addElementDecl(element = new Element	("AddressLine",5,5,biz.c24.io.gettingstarted.customer.AddressLineClass.class, biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance()));
		 												element.setDatabaseColumnName("Address Line");
		     																element.setCommonValues(new String[] { "London", "UK" });
		     																element.setIgnoredElement(false);
	}								  		
			
			
		   	private Object readResolve() {
	    	return AddressClass.getInstance();
  	}

}
