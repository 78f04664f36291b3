/*
 * Checks that the generated SDO views from C24.toSdo show the same values as their CDOs, and that
 * C24.toCdo of each view gives an object equal to the original. It covers customer, address,
 * document root, customers file and contact types. Each view is read through its array getter and
 * its indexed getter where the type has one.
 */
package biz.c24.io.gettingstarted

import scala.collection.JavaConverters._

import biz.c24.io.api.C24
import biz.c24.io.api.data.ComplexDataType
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.contact.ContactDetailsFile
import biz.c24.io.gettingstarted.customer.{Address, Customer, CustomerClass, CustomersDocumentRoot, CustomersFile}
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform
import org.junit.Assert._
import org.junit.Test

/** The generated sdo getters read what C24.toSdo wrote of a CDO, and C24.toCdo reads it back. */
class SdoTest {

  /**
   * Calls the public no-argument getter "get" + name by reflection, so CDO and SDO are read
   * through methods with the same names.
   */
  private def get(obj: AnyRef, name: String) = obj.getClass.getMethod("get" + name).invoke(obj)

  @Test def customerSdoReadsEveryElementWithAndWithoutEmailAddress(): Unit = {
    val file = customersFile
    // Customer 0 lacks an email address and customer 1 has one, so both cases are read.
    file.getCustomer()(0).setEmailAddress(null)
    file.getCustomer()(1).setEmailAddress("b@c.d")
    // Address is left out because the SDO address is a different class from the CDO one; it is
    // compared through its lines instead.
    val names = CustomerClass.getInstance.asInstanceOf[ComplexDataType].getElementDecls.asScala.map(_.getName).filter(_ != "Address")
    for (customer <- file.getCustomer) {
      val sdo: biz.c24.io.gettingstarted.customer.sdo.Customer = C24.toSdo(customer)
      for (name <- names) assertEquals(name, get(customer, name), get(sdo, name))
      assertEquals(customer.getAddress.getAddressLine.toList, sdo.getAddress.getAddressLine.toList)
      assertEquals(customer, C24.toCdo[Customer](sdo))
    }
  }

  @Test def addressSdoReadsCommonAndOtherLines(): Unit = {
    val address = new Address
    // The lines include an empty value, a repeated value and a non-ASCII value.
    val lines = Array("London", "", "UK", "Über 1", "London")
    address.setAddressLine(lines)
    val sdo: biz.c24.io.gettingstarted.customer.sdo.Address = C24.toSdo(address)
    assertEquals(lines.toList, sdo.getAddressLine.toList)
    // The indexed getter must agree with the array getter at every position.
    for (i <- lines.indices) assertEquals(lines(i), sdo.getAddressLine(i))
    assertEquals(address, C24.toCdo[Address](sdo))
  }

  @Test def documentRootAndFileSdosReadEachCustomer(): Unit = {
    val root = new CustomersDocumentRoot
    // The file is created through the root, so the root's view holds the same three customers.
    val file = root.createCustomersFile()
    addCustomer(file, "1", null)
    addCustomer(file, "22", "a@b.c")
    addCustomer(file, "333", null)
    val numbers = file.getCustomer.map(_.getCustomerNumber).toList
    val rootSdo: biz.c24.io.gettingstarted.customer.sdo.CustomersDocumentRoot = C24.toSdo(root)
    val fileSdo: biz.c24.io.gettingstarted.customer.sdo.CustomersFile = C24.toSdo(file)
    for (sdo <- Seq(rootSdo.getCustomersFile, fileSdo)) {
      assertEquals(numbers, sdo.getCustomer.map(_.getCustomerNumber).toList)
      // Reads each customer through the indexed getter for 0, 1 and 2.
      assertEquals(numbers, numbers.indices.map(sdo.getCustomer(_).getCustomerNumber).toList)
      assertEquals("a@b.c", sdo.getCustomer(1).getEmailAddress)
    }
    assertEquals(root, C24.toCdo[CustomersDocumentRoot](rootSdo))
    assertEquals(file, C24.toCdo[CustomersFile](fileSdo))
  }

  @Test def contactSdosReadEachChoice(): Unit = {
    val contacts = new GenerateContactListTransform().transform(customersFile)
    val details = contacts.getContactDetails
    // Both choice branches must occur in the sample, so each getter is checked on both a present
    // and an absent value.
    assertTrue(details.exists(_.getEmailAddress == null) && details.exists(_.getTelephoneNumber == null))
    val sdo: biz.c24.io.gettingstarted.contact.sdo.ContactDetailsFile = C24.toSdo(contacts)
    // Each contact is viewed three ways: through the array getter, through the indexed getter, and
    // by converting the single contact.
    for ((contact, i) <- details.zipWithIndex; view <- Seq(sdo.getContactDetails()(i), sdo.getContactDetails(i), C24.toSdo(contact))) {
      assertEquals(contact.getCustomerNumber, view.getCustomerNumber)
      assertEquals(contact.getEmailAddress, view.getEmailAddress)
      assertEquals(contact.getTelephoneNumber, view.getTelephoneNumber)
    }
    assertEquals(contacts, C24.toCdo[ContactDetailsFile](sdo))
    // The nested ContactDetails type round-trips on its own too.
    assertEquals(details(0), C24.toCdo[ContactDetailsFile.ContactDetails](C24.toSdo(details(0))))
  }
}
