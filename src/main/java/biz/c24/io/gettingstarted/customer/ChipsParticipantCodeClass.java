/*
 * Defines the ChipsParticipantCode string type as a lazily created singleton. init names it,
 * attaches it to the customers model, maps it to the column Chips Participant Code and allows 0
 * through 4 characters.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.GenericStringDataType;

public class ChipsParticipantCodeClass extends GenericStringDataType {
    
    protected static volatile ChipsParticipantCodeClass instance;
    private static volatile boolean initialized;
    
    protected ChipsParticipantCodeClass(){
	}

	/**
	 * Get an instance of this data type
	 */
	public static DataType getInstance() {
		if (!initialized) {
			synchronized (ComplexDataType.class) {
				// The inner null check stops a thread that waited on the lock from building a
				// second instance.
				if (instance == null) {
					instance = new ChipsParticipantCodeClass();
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
		setName("ChipsParticipantCode");
		setModel(biz.c24.io.gettingstarted.customer.CustomersDataModel.getInstance());
		
								setDatabaseColumnName("Chips Participant Code");
								 																	setMinLength(0);
				setMaxLength(4);
	}
    	
   	/**
   	 * Deserialisation returns the shared instance.
   	 */
   	private Object readResolve() {
    	return ChipsParticipantCodeClass.getInstance();
  	}

}
