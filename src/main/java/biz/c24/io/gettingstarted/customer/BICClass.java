/*
 * Defines the BIC string type as a lazily created singleton attached to the customers model and
 * limited to 0 through 11 characters. Its init sets no database column name.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class BICClass extends GenericStringDataType {
    
    protected static volatile BICClass instance;
    private static volatile boolean initialized;
    
    protected BICClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		// Double-checked creation: the volatile initialized flag turns true only after init has
		// run, and the lock is taken on ComplexDataType.class.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new BICClass();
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
		setName("BIC");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								 																	setMinLength(0);
				setMaxLength(11);
	}
    	
   	private Object readResolve() {
    	return BICClass.getInstance();
  	}

}
