/*
 * Shared test fixtures. customersXml reads the sample from the classpath resource /Customers.xml,
 * and customersFile parses it anew on each call, so tests can change their copy freely. xmlOf
 * writes an object back to text. addCustomer builds a customer that passes every rule. captureOut
 * returns what a block prints.
 */
package biz.c24.io.gettingstarted

import java.io.{ByteArrayOutputStream, PrintStream, StringWriter}
import java.nio.charset.StandardCharsets.UTF_8

import biz.c24.io.api.C24
import biz.c24.io.gettingstarted.customer.{Address, Customer, CustomersFile}

/** The sample customers file, customers built for a test, and what a program prints. */
object TestData {

  /**
   * Decodes the resource as UTF-8; if the resource is not on the classpath, getResourceAsStream
   * gives null and this throws.
   */
  def customersXml: String = new String(getClass.getResourceAsStream("/Customers.xml").readAllBytes(), UTF_8)

  def customersFile: CustomersFile = C24.parse(classOf[CustomersFile]).from(customersXml)

  def xmlOf(obj: AnyRef): String = {
    val out = new StringWriter
    // Written in the writer's default format, which callers parse back as XML.
    C24.write(obj).to(out)
    out.toString
  }

  /** Adds a customer that every rule passes; email may be null. */
  def addCustomer(file: CustomersFile, number: String, email: String): Customer = {
    // createCustomer adds the new customer to the file and parents it there.
    val customer = file.createCustomer()
    val address = new Address
    // Five short lines; ValidationTest shows that removing a line, adding a line, or making one 51
    // characters long breaks AddressLine.
    Seq("1 Road", "Town", "London", "County", "UK").foreach(address.addAddressLine)
    customer.setAddress(address)
    customer.setCustomerNumber(number)
    customer.setCustomerAcronym("ACR")
    customer.setPostZipCode("AB1 2CD")
    customer.setTelephoneNumber("0100")
    customer.setEmailAddress(email)
    // Each of these eight codes is set to "1".
    Seq[String => Unit](customer.setBIC, customer.setFaxNumber, customer.setTelexNumber, customer.setFedwireCode,
      customer.setChipsParticipantCode, customer.setChipsUID, customer.setSortCode, customer.setBankleitzhalCode).foreach(_("1"))
    customer.setCountryOfResidence("GB")
    customer
  }

  /** What the body prints to System.out and Console.out. */
  def captureOut(body: => Unit): String = {
    val bytes = new ByteArrayOutputStream
    // Autoflush is on, so all printed output is in `bytes` when the body returns.
    val stream = new PrintStream(bytes, true, "UTF-8")
    val saved = System.out
    System.setOut(stream)
    // Both streams are swapped because Scala's println writes to Console.out, which is separate
    // from System.out; Console.withOut restores its own stream, and finally restores System.out
    // even if the body throws.
    try Console.withOut(stream)(body) finally System.setOut(saved)
    bytes.toString("UTF-8")
  }
}
