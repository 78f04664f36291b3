/*
 * Checks C24Transformer. setTransform takes a one-to-one Transform class, and doTransform turns an
 * XML String, a Reader, an InputStream with an optional encoding, or a CustomersFile into XML
 * text. Most tests get their instance from `transformer` and parse the output with `contacts`.
 * Rejected input must surface as a RuntimeException with the message "Message is invalid", and its
 * cause tells a parse failure (IOException) apart from a rule failure (ValidationException). Input
 * and output validation can be switched off one at a time on an instance.
 */
import java.io.{ByteArrayInputStream, IOException, StringReader}
import java.nio.charset.StandardCharsets.{ISO_8859_1, UTF_8}

import biz.c24.io.api.C24
import biz.c24.io.api.data.{DataType, ValidationException}
import biz.c24.io.api.transform.Transform
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.contact.{ContactDetailsFile, ContactDetailsFileClass}
import biz.c24.io.gettingstarted.customer.CustomersFileClass
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform
import org.junit.Assert._
import org.junit.Test

/** Two inputs: not a transform that C24Transformer takes. */
class TwoInputTransform extends Transform(Array[DataType](CustomersFileClass.getInstance, CustomersFileClass.getInstance),
    Array[DataType](ContactDetailsFileClass.getInstance)) {
  /**
   * Gives its input back unchanged; setTransform must refuse this class only because of the two
   * inputs declared in its constructor.
   */
  def transform(inArr: Array[Array[AnyRef]]): Array[Array[AnyRef]] = inArr
}

class C24TransformerTest {

  /**
   * Gives a new instance on each call, so switching validation off in one test never reaches
   * another; a test that needs those switches to last keeps one instance, as `t` does below.
   */
  private def transformer = {
    val transformer = new C24Transformer
    transformer.setTransform(classOf[GenerateContactListTransform])
    transformer
  }

  /**
   * Casts the result to String, so it holds only while doTransform gives XML text.
   */
  private def contacts(result: AnyRef) = C24.parse(classOf[ContactDetailsFile]).from(result.asInstanceOf[String]).getContactDetails

  /**
   * Passes only if doTransform throws a RuntimeException with that exact message whose cause is an
   * instance of `cause`; a normal return reaches `fail`.
   */
  private def assertInvalid(transformer: C24Transformer, payload: AnyRef, cause: Class[_]): Unit =
    try {
      // A null second argument gives no encoding for a byte stream.
      transformer.doTransform(payload, null)
      fail("transformed")
    } catch {
      case e: RuntimeException =>
        assertEquals("Message is invalid", e.getMessage)
        assertTrue(e.getCause.toString, cause.isInstance(e.getCause))
    }

  @Test def mainPrintsTheContactListOfTheCustomersFile(): Unit = {
    val customers = customersFile.getCustomer
    // main with no arguments must print a contact list that parses as a ContactDetailsFile.
    val details = contacts(captureOut(C24Transformer.main(Array())))
    assertEquals(customers.length, details.length)
    // The sample must hold a customer without an email address, so the telephone branch checked
    // below is reached at least once.
    assertTrue(customers.exists(_.getEmailAddress == null))
    for ((customer, contact) <- customers.zip(details)) {
      assertEquals(customer.getCustomerNumber, contact.getCustomerNumber)
      assertEquals(customer.getEmailAddress, contact.getEmailAddress)
      // A contact carries the telephone number only when the customer has no email address, and
      // null otherwise.
      assertEquals(if (customer.getEmailAddress == null) customer.getTelephoneNumber else null, contact.getTelephoneNumber)
    }
  }

  @Test def doTransformTakesEachPayloadTypeAndGivesXml(): Unit = {
    // The String result is the reference that the other three payload forms must equal exactly.
    val expected = transformer.doTransform(customersXml, null)
    assertEquals(customersFile.getCustomer.length, contacts(expected).length)
    assertEquals(expected, transformer.doTransform(new StringReader(customersXml), null))
    // UTF-8 bytes with no encoding given must give the same text as the String payload.
    assertEquals(expected, transformer.doTransform(new ByteArrayInputStream(customersXml.getBytes(UTF_8)), null))
    assertEquals(expected, transformer.doTransform(customersFile, null))
  }

  @Test def inputStreamIsReadInTheEncodingGiven(): Unit = {
    val file = customersFile
    // The non-ASCII letter makes the byte encoding matter: Latin-1 and UTF-8 store it differently.
    file.getCustomer()(0).setCustomerNumber("Mü0001")
    val latin1 = xmlOf(file).getBytes(ISO_8859_1)
    assertEquals("Mü0001", contacts(transformer.doTransform(new ByteArrayInputStream(latin1), "ISO-8859-1"))(0).getCustomerNumber)
    // The same Latin-1 bytes with no encoding must fail to parse, so the encoding argument is what
    // makes the first read succeed.
    assertInvalid(transformer, new ByteArrayInputStream(latin1), classOf[IOException])
  }

  @Test def setTransformRefusesANonTransformAndANonOneToOneTransform(): Unit =
    // String is not a Transform at all, and TwoInputTransform takes two inputs; both must raise
    // IllegalArgumentException.
    for (transformClass <- Seq(classOf[String], classOf[TwoInputTransform])) {
      try {
        new C24Transformer().setTransform(transformClass)
        fail(transformClass.getName)
      } catch {
        case _: IllegalArgumentException =>
      }
    }

  @Test def unsupportedPayloadIsRefused(): Unit =
    try {
      transformer.doTransform(Integer.valueOf(1), null)
      fail("transformed")
    } catch {
      // The message names the payload's runtime class.
      case e: RuntimeException => assertEquals("Unsupported payload type: java.lang.Integer", e.getMessage)
    }

  @Test def badMessagesAreInvalidUnlessTheirValidationIsSwitchedOff(): Unit = {
    val file = customersFile
    // A lower-case post code breaks the PostZipCode rule, which only input validation enforces.
    file.getCustomer()(0).setPostZipCode("wc1v 6aa")
    val lowerCasePostCode = xmlOf(file)
    // With neither an email address nor a telephone number, the contact for this customer gets
    // neither, which breaks the contact's choice; this is an output failure.
    file.getCustomer()(0).setEmailAddress(null)
    file.getCustomer()(0).setTelephoneNumber(null)
    val noContact = xmlOf(file)
    val t = transformer
    // Truncated XML fails as a parse error.
    assertInvalid(t, "<CustomersFile>", classOf[IOException])
    val telephone = "<TelephoneNumber>+44 20 7946 0001</TelephoneNumber>"
    // Doubling an element that the schema expects once also fails at parse time, not at
    // validation.
    assertInvalid(t, customersXml.replace(telephone, telephone + telephone), classOf[IOException])
    assertInvalid(t, lowerCasePostCode, classOf[ValidationException])
    // Validation stays off on `t` from here on, so the lower-case post code passes, but the output
    // check still refuses noContact.
    t.setValidateInput(false)
    assertEquals(file.getCustomer.length, contacts(t.doTransform(lowerCasePostCode, null)).length)
    assertInvalid(t, noContact, classOf[ValidationException])
    // With both checks off, even the contact without a choice is written out.
    t.setValidateOutput(false)
    assertEquals(file.getCustomer.length, contacts(t.doTransform(noContact, null)).length)
  }
}
