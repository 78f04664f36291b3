package scala

import scala.collection.JavaConversions._
import java.io.File
import biz.c24.io.api.C24
import biz.c24.io.api.C24Scala._

object GettingStartedCDO {
  
  /**
   * Every example reads the same absolute path, /Customers.xml, from the filesystem root; args is
   * never read.
   */
  def main ( args : Array [ String ] ) : Unit = {
    // Use the parser to instantiate an CustomersFile instance from the source document
    var customerFile = C24.parse(classOf[biz.c24.io.gettingstarted.customer.CustomersFile]).as(C24.Format.XML)
    						.from(new File("/Customers.xml"))
    						
    // Validate the Customer File
    C24.validate(customerFile)
    
   	// Navigate the CDO instance using a foreach
    customerFile.getCustomer().foreach ({ customer => 
      println(customer.getCustomerNumber()) 
    })
    
    // Write the customer File out as JSON
    C24.write(customerFile).as(C24.Format.JSON).to(System.out)
    // Parse, validate and transform a customer File, then write the result out as JSON
    (C24.parse(classOf[biz.c24.io.gettingstarted.customer.CustomersFile]).as(C24.Format.XML)
					.from(new File("/Customers.xml")))
				.ensureValid.transformUsing(new biz.c24.io.gettingstarted.transform.GenerateContactListTransform())				
				.write.as(C24.Format.JSON).to(System.out)
    
    // Instantiate a customer file using the C24.parse method and validate it 
    // using the ensureVaild method. The method is added to customerFile by scala
    // implicits allowing it to be chained to the end of the method.
    customerFile = (C24.parse(classOf[biz.c24.io.gettingstarted.customer.CustomersFile]).as(C24.Format.XML)
						.from(new File("/Customers.xml"))).ensureValid
    
    // The parser and writer hold only a format, with no source or target; the chain below supplies
    // the file and the output stream.
    val parser = C24.parse(classOf[biz.c24.io.gettingstarted.customer.CustomersFile])
	 				.as(C24.Format.XML)
        
    val validate = new biz.c24.io.api.data.ValidationManager()
        
    val transform = new biz.c24.io.gettingstarted.transform.GenerateContactListTransform()

    val writer = C24.write.as(C24.Format.JSON)
	
	// Stages run in the order written, so validation happens before the transform sees the data,
	// and the JSON goes to System.out last.
	new File("/Customers.xml") -> parser -> validate -> transform -> writer -> System.out
  }
}
