/*
 * Breaks one rule at a time in an otherwise valid object and expects a ValidationException whose
 * message names the element concerned. The exception must come both from the ensureValid implicit
 * and from a ValidationManager step of the `->` chain, both from C24Scala. Each break starts from
 * a fresh parse or a fresh transform, so only that one rule is broken.
 */
package biz.c24.io.gettingstarted

import biz.c24.io.api.C24
import biz.c24.io.api.C24Scala._
import biz.c24.io.api.data.{ComplexDataObject, ValidationException, ValidationManager}
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.contact.ContactDetailsFile
import biz.c24.io.gettingstarted.customer.{CustomersFile, StartsWithCapitalLetterRule}
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform
import org.junit.Assert._
import org.junit.Test

/** Each rule that the type classes declare, broken once in an otherwise valid object. */
class ValidationTest {

  /** Refused by ensureValid and by a ValidationManager step of a chain. */
  private def assertRefused(name: String, obj: ComplexDataObject): Unit =
    // ensureValid calls C24.validate, while `-> new ValidationManager` calls validateByException;
    // both must throw.
    for (validate <- Seq[ComplexDataObject => Unit](_.ensureValid, _ -> new ValidationManager)) {
      try {
        validate(obj)
        fail(name + " passed")
      } catch {
        case e: ValidationException => assertTrue(e.getMessage, e.getMessage.contains(name))
      }
    }

  @Test def theCustomersFileIsValidAndACustomerMayLackAnEmailAddress(): Unit = {
    val file = customersFile
    C24.validate(file)
    // Removing every email address leaves the file valid.
    file.getCustomer.foreach(_.setEmailAddress(null))
    C24.validate(file)
  }

  @Test def eachRuleOfTheCustomerTypesIsEnforced(): Unit = {
    // Each pair names the element that the message must contain. The three AddressLine cases are
    // one line too few, one too many, and a line of 51 characters; the others are a null customer
    // array, a null BIC, a seven-character customer number, an empty telephone number, a
    // lower-case post code and a lower-case country.
    val breaks = Seq[(String, CustomersFile => Unit)](
      "Customer" -> (_.setCustomer(null)),
      "AddressLine" -> (_.getCustomer()(1).getAddress.removeAddressLine(0)),
      "AddressLine" -> (_.getCustomer()(1).getAddress.addAddressLine("UK")),
      "AddressLine" -> (_.getCustomer()(1).getAddress.setElement("AddressLine", 0, "x" * 51)),
      "BIC" -> (_.getCustomer()(1).setBIC(null)),
      "CustomerNumber" -> (_.getCustomer()(1).setCustomerNumber("1234567")),
      "TelephoneNumber" -> (_.getCustomer()(1).setTelephoneNumber("")),
      "PostZipCode" -> (_.getCustomer()(1).setPostZipCode("wc1v 6aa")),
      "CountryOfResidence" -> (_.getCustomer()(1).setCountryOfResidence("gb")))
    for ((name, break) <- breaks) {
      val file = customersFile
      break(file)
      assertRefused(name, file)
    }
  }

  @Test def contactDetailsHoldExactlyOneChoiceAndTheirCustomerNumber(): Unit = {
    // An empty file, with no ContactDetails at all, is refused.
    assertRefused("ContactDetails", new ContactDetailsFile)
    // Setting both choices or neither breaks the choice, and the message lists both element names.
    val breaks = Seq[(String, ContactDetailsFile.ContactDetails => Unit)](
      "EmailAddress, TelephoneNumber" -> { contact => contact.setEmailAddress("a@b.c"); contact.setTelephoneNumber("1") },
      "EmailAddress, TelephoneNumber" -> { contact => contact.setEmailAddress(null); contact.setTelephoneNumber(null) },
      "customerNumber" -> (_.setCustomerNumber(null)))
    for ((name, break) <- breaks) {
      val contacts = new GenerateContactListTransform().transform(customersFile)
      // Confirms that the transform output is valid before it is broken, so the refusal comes from
      // the break alone.
      C24.validate(contacts)
      break(contacts.getContactDetails()(0))
      assertRefused(name, contacts)
    }
  }

  @Test def startsWithCapitalLetterRulePassesOnlyAnUpperCaseLetterFirst(): Unit = {
    val rule = StartsWithCapitalLetterRule.getInstance
    assertTrue(rule.isValid("Gb"))
    // A non-ASCII upper-case letter also passes.
    assertTrue(rule.isValid("Ü"))
    // A lower-case letter, a digit, a leading space and an empty string must all fail.
    for (value <- Seq("gb", "1A", " A", "")) assertFalse(value, rule.isValid(value))
  }
}
