/*
 * Defines the AddressLine string type as a lazily created singleton. Its init names the type,
 * attaches it to the customers model, sets the database column name Address Line and limits the
 * length to 0 through 50 characters.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class AddressLineClass extends GenericStringDataType {
    
    protected static volatile AddressLineClass instance;
    private static volatile boolean initialized;
    
    protected AddressLineClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new AddressLineClass();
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
		setName("AddressLine");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								setDatabaseColumnName("Address Line");
								 																	setMinLength(0);
				setMaxLength(50);
	}
    	
   	/**
   	 * Returns the shared instance, so deserialising never yields a second copy of the type.
   	 */
   	private Object readResolve() {
    	return AddressLineClass.getInstance();
  	}

}
