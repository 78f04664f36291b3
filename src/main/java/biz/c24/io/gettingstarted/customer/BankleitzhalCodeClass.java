/*
 * Defines the BankleitzhalCode string type as a lazily created singleton. init names it, links it
 * to the customers model, maps it to the column Bankleitzhal Code and allows 0 through 8
 * characters.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class BankleitzhalCodeClass extends GenericStringDataType {
    
    protected static volatile BankleitzhalCodeClass instance;
    private static volatile boolean initialized;
    
    protected BankleitzhalCodeClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new BankleitzhalCodeClass();
					instance.init();
					// The flag is set after init, so threads passing the unlocked check see a
					// fully configured type.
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
		setName("BankleitzhalCode");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								setDatabaseColumnName("Bankleitzhal Code");
								 																	setMinLength(0);
				setMaxLength(8);
	}
    	
   	/**
   	 * Deserialisation resolves to the shared instance.
   	 */
   	private Object readResolve() {
    	return BankleitzhalCodeClass.getInstance();
  	}

}
