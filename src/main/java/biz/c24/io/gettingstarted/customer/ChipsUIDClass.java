/*
 * Defines the ChipsUID string type as a lazily created singleton. init names it, links it to the
 * customers model, maps it to the column Chips UID and limits values to 0 through 6 characters.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class ChipsUIDClass extends GenericStringDataType {
    
    protected static volatile ChipsUIDClass instance;
    private static volatile boolean initialized;
    
    protected ChipsUIDClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		// Only the first call takes the lock and runs init. Later calls see the volatile flag and
		// return at once.
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new ChipsUIDClass();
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
		setName("ChipsUID");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								setDatabaseColumnName("Chips UID");
								 																	setMinLength(0);
				setMaxLength(6);
	}
    	
   	/**
   	 * Deserialisation resolves to the shared instance.
   	 */
   	private Object readResolve() {
    	return ChipsUIDClass.getInstance();
  	}

}
