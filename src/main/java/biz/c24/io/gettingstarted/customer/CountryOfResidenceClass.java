/*
 * Defines the CountryOfResidence string type as a lazily created singleton. init names it,
 * attaches it to the customers model, maps it to the column Country Of Residence, allows 0 through
 * 2 characters and adds one validator rule.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class CountryOfResidenceClass extends GenericStringDataType {
    
    protected static volatile CountryOfResidenceClass instance;
    private static volatile boolean initialized;
    
    protected CountryOfResidenceClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		// The volatile flag is set only after init, so callers skipping the lock never see a
		// partly configured type.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new CountryOfResidenceClass();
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
		setName("CountryOfResidence");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								setDatabaseColumnName("Country Of Residence");
								 																	setMinLength(0);
				setMaxLength(2);
							// Besides the length range, values are also checked by the shared
							// StartsWithCapitalLetterRule instance.
							this.addValidator(StartsWithCapitalLetterRule.getInstance());
	}
    	
   	private Object readResolve() {
    	return CountryOfResidenceClass.getInstance();
  	}

}
