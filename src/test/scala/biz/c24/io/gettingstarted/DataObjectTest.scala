/*
 * Exercises the generated customer data objects: parent links and type singletons, shallow clone,
 * cloneDeep, Java serialization, equals and hashCode, and element access by name and index. Tests
 * start from TestData.customersFile, which parses a fresh copy on each call, or from customers
 * built with addCustomer. That lets a test change one copy and compare it with a new parse to show
 * the change reached nothing else.
 */
package biz.c24.io.gettingstarted

import java.io.{ByteArrayInputStream, ByteArrayOutputStream, ObjectInputStream, ObjectOutputStream}

import scala.collection.JavaConverters._

import biz.c24.io.api.C24
import biz.c24.io.api.data.ComplexDataType
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.customer._
import org.junit.Assert._
import org.junit.Test

class DataObjectTest {

  /**
   * Round-trips the object through Java serialization in memory; closing the output stream flushes
   * it before the bytes are read back.
   */
  private def serialized[T](obj: T): T = {
    val bytes = new ByteArrayOutputStream
    val out = new ObjectOutputStream(bytes)
    out.writeObject(obj)
    out.close()
    new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray)).readObject.asInstanceOf[T]
  }

  @Test def aBuiltFileSurvivesCloneDeepAndSerialization(): Unit = {
    val file = new CustomersFile
    val first = addCustomer(file, "1", "a@b.c")
    addCustomer(file, "2", null)
    // createCustomer makes the file the new customer's parent.
    assertSame(file, first.getParent)
    assertSame(CustomerClass.getInstance, first.getType)
    C24.validate(file)
    // The deep copy is also serialized, so equality and the type checks below must hold after both
    // steps.
    val copy = serialized(file.cloneDeep().asInstanceOf[CustomersFile])
    assertEquals(file, copy)
    assertEquals(file.hashCode, copy.hashCode)
    // Type objects must come back as the same singleton instances, not as equal copies.
    assertSame(CustomersFileClass.getInstance, copy.getType)
    assertSame(AddressClass.getInstance, copy.getCustomer()(0).getAddress.getType)
    // The shallow clone must also compare equal.
    assertEquals(file, file.clone)
  }

  @Test def cloneDeepSharesNothingAndParentsTheCopiesToTheirNewOwners(): Unit = {
    val file = customersFile
    val copy = file.cloneDeep().asInstanceOf[CustomersFile]
    // The customer arrays must be distinct, not shared.
    assertNotSame(file.getCustomer, copy.getCustomer)
    for ((original, clone) <- file.getCustomer.zip(copy.getCustomer)) {
      assertNotSame(original, clone)
      // Each copied customer is re-parented to the copy, and its copied address to the copied
      // customer.
      assertSame(copy, clone.getParent)
      assertSame(clone, clone.getAddress.getParent)
      assertNotSame(original.getAddress.getAddressLine, clone.getAddress.getAddressLine)
    }
    // Changing the copy must leave the original equal to a fresh parse.
    copy.getCustomer()(0).getAddress.getAddressLine()(0) = "changed"
    copy.getCustomer()(1).setCustomerNumber("X")
    assertEquals(customersFile, file)
    val root = new CustomersDocumentRoot
    root.setCustomersFile(file)
    // cloneDeep of a document root also copies its file and re-parents that copy to the new root.
    val rootCopy = root.cloneDeep().asInstanceOf[CustomersDocumentRoot]
    assertEquals(root, rootCopy)
    assertNotSame(file, rootCopy.getCustomersFile)
    assertSame(rootCopy, rootCopy.getCustomersFile.getParent)
  }

  @Test def equalContentsHashAlikeAndAChangedFieldDoesNot(): Unit = {
    val (a, b) = (customersFile, customersFile)
    assertEquals(a, b)
    assertEquals(a.hashCode, b.hashCode)
    // Each change touches one field of customer index 2 on a fresh copy: a null email address,
    // another bank code, or address line index 4 set to "FR". Both equals and hashCode must then
    // differ.
    for (change <- Seq[Customer => Unit](_.setEmailAddress(null), _.setBankleitzhalCode("2"), _.getAddress.setElement("AddressLine", 4, "FR"))) {
      val c = customersFile
      change(c.getCustomer()(2))
      assertNotEquals(a, c)
      assertNotEquals(a.hashCode, c.hashCode)
    }
  }

  @Test def eachElementOfACustomerIsReachedByName(): Unit = {
    val customer = new Customer
    val decls = CustomerClass.getInstance.asInstanceOf[ComplexDataType].getElementDecls.asScala
    // Every declared element gets a distinct value: a new Address for "Address", otherwise its
    // lower-cased name (for example "CustomerNumber" gets "customernumber").
    val values = decls.map(decl => decl.getName -> (if (decl.getName == "Address") new Address else decl.getName.toLowerCase)).toMap
    for ((name, value) <- values) customer.setElement(name, 0, value)
    for ((name, value) <- values) {
      // assertSame: the generic getter, the named getter and the index lookup must all give back
      // the very object that was stored.
      assertSame(name, value, customer.getElement(name, 0))
      assertSame(name, value, classOf[Customer].getMethod("get" + name).invoke(customer))
      assertEquals(name, 0, customer.getElementIndex(name, value))
    }
    // Each element was set once, so the total count equals the number of declarations.
    assertEquals(values.size, customer.getTotalElementCount)
    assertEquals(customer, serialized(customer))
    for (name <- values.keys) customer.removeElement(name, 0)
    assertEquals(0, customer.getTotalElementCount)
  }

  @Test def byNameChangesReachOnlyTheIndexGiven(): Unit = {
    val file = customersFile
    // The array is copied so the original order is still known after the by-name changes below.
    val customers = file.getCustomer.clone
    val replacement = customers(0).cloneDeep().asInstanceOf[Customer]
    // setElement at index 1 replaces only that customer and parents the replacement to the file.
    file.setElement("Customer", 1, replacement)
    assertEquals(List(customers(0), replacement, customers(2)), file.getCustomer.toList)
    assertSame(file, replacement.getParent)
    assertEquals(1, file.getElementIndex("Customer", replacement))
    // Removing index 0 shifts the others down: the replacement moves to index 0.
    file.removeElement("Customer", 0)
    assertEquals(List(replacement, customers(2)), file.getCustomer.toList)
    val address = customers(2).getAddress
    val lines = address.getAddressLine.clone
    // Customer 2 has five address lines: setting index 2 changes only that line, and removing
    // index 4 leaves the first four.
    address.setElement("AddressLine", 2, "Paris")
    assertEquals(lines.updated(2, "Paris").toList, address.getAddressLine.toList)
    address.removeElement("AddressLine", 4)
    assertEquals(lines.updated(2, "Paris").take(4).toList, address.getAddressLine.toList)
  }
}
