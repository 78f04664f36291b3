/*
 * Runs GettingStartedCDO and GettingStartedSDO and checks what they print: the customer numbers,
 * one per line, followed by a run of JSON documents. `run` splits the output at the customer
 * count, so the expected counts come from parsing the same /Customers.xml file that the programs
 * read.
 */
package biz.c24.io.gettingstarted

import java.io.File

import scala.collection.JavaConverters._

import biz.c24.io.api.C24
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.customer.CustomersFile
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform
import com.fasterxml.jackson.databind.{JsonNode, ObjectMapper}
import org.junit.Assert._
import org.junit.Test

/** The two Scala examples, run on /Customers.xml as the README copies it there. */
class GettingStartedTest {

  /**
   * Shared by `run` to read several concatenated JSON documents, and by the SDO test to read the
   * expected document.
   */
  private val mapper = new ObjectMapper

  /**
   * An absolute filesystem path, not a classpath resource; the file must sit at the root of the
   * filesystem.
   */
  private def customers = C24.parse(classOf[CustomersFile]).from(new File("/Customers.xml"))

  /** The customer numbers printed first, then the JSON documents that follow them. */
  private def run(main: => Unit): (List[String], List[JsonNode]) = {
    // With N customers, the first N lines are taken as the printed numbers and everything after
    // them is parsed as a sequence of JSON documents.
    val lines = captureOut(main).split("\n").toList
    val count = customers.getCustomer.length
    (lines.take(count), mapper.readerFor(classOf[JsonNode]).readValues[JsonNode](lines.drop(count).mkString("\n")).readAll.asScala.toList)
  }

  private def numbers = customers.getCustomer.map(_.getCustomerNumber).toList

  @Test def cdoExamplePrintsTheNumbersTheCustomersFileAndTheContactListTwice(): Unit = {
    val (printed, json) = run(_root_.scala.GettingStartedCDO.main(Array()))
    assertEquals(numbers, printed)
    // Three documents: the customers file, then the contact list twice.
    assertEquals(3, json.size)
    val jsonCustomers = json.head.path("CustomersFile").path("Customer")
    assertEquals(numbers, jsonCustomers.elements.asScala.map(_.path("CustomerNumber").asText).toList)
    assertEquals(customers.getCustomer()(0).getAddress.getAddressLine.toList,
      jsonCustomers.get(0).path("Address").path("AddressLine").elements.asScala.map(_.asText).toList)
    // The expected contacts come from running the transform directly on the same file.
    val contacts = new GenerateContactListTransform().transform(customers).getContactDetails
    for (list <- json.tail) {
      val items = list.path("ContactDetailsFile").path("ContactDetails").elements.asScala.toList
      assertEquals(contacts.length, items.size)
      for ((contact, item) <- contacts.zip(items)) {
        // The contact's customer number is read from the JSON key "customerNumber".
        assertEquals(contact.getCustomerNumber, item.path("customerNumber").asText)
        // A key missing from the JSON must match a null field; wrapping both sides in Option
        // compares that case too.
        assertEquals(Option(contact.getEmailAddress), Option(item.get("EmailAddress")).map(_.asText))
        assertEquals(Option(contact.getTelephoneNumber), Option(item.get("TelephoneNumber")).map(_.asText))
      }
    }
  }

  @Test def sdoExamplePrintsTheNumbersAndTheCustomersFileTwice(): Unit = {
    val (printed, json) = run(_root_.scala.GettingStartedSDO.main(Array()))
    assertEquals(numbers, printed)
    // The expected JSON is what C24.write produces for the same file, captured from System.out.
    val expected = mapper.readTree(captureOut(C24.write(customers).as(C24.Format.JSON).to(System.out)))
    // The SDO example must print that same document twice.
    assertEquals(List(expected, expected), json)
  }
}
