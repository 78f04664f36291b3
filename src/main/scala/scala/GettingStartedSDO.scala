package scala

import java.io.File
import biz.c24.io.api.C24
import biz.c24.io.api.C24Scala._

object GettingStartedSDO {
  
  def main ( args : Array [ String ] ) : Unit = {
    // Use the parser to instantiate Java SDO of customer file from the source document
    var customerFile = C24.parse(classOf[biz.c24.io.gettingstarted.customer.sdo.CustomersFile]).as(C24.Format.XML)
    						.from(new File("/Customers.xml"))
    						
    
    // Navigate the SDO instance using a foreach
    customerFile.getCustomer().foreach ({ customer => 
      println(customer.getCustomerNumber()) 
    })
    
    // Write the customer file out as JSON
    C24.write(customerFile).as(C24.Format.JSON).to(System.out)
    
    val parser = C24.parse(classOf[biz.c24.io.gettingstarted.customer.sdo.CustomersFile])
	 				.as(C24.Format.XML)
    val writer = C24.write.as(C24.Format.JSON)
    
    // Unlike the CDO example, this chain has no validation stage between parsing and writing.
    new File("/Customers.xml") -> parser -> writer -> System.out
    
    // Convert between SDO and CDO where needed
    var cdo = C24.parse(classOf[biz.c24.io.gettingstarted.customer.CustomersFile]).
      			as(C24.Format.XML).
      			from(new File("/Customers.xml"))
    // customerFile is reassigned here, which is why it is a var; the SDO from the first parse is
    // replaced.
    customerFile = C24.toSdo(cdo)
    			
    // Convert back to CDO using C24.toCdo - The API will work out which CDO to produce from the Java class
    cdo = C24.toCdo(customerFile)
  }
}
