/*
 * Runs GenerateContactListTransform on its own. The typed transform must give one valid contact
 * per customer, in customer order. The array form must refuse input with no CustomersFile. The
 * RunTests entry point must report at least two passed tests and none failed.
 */
package biz.c24.io.gettingstarted

import biz.c24.io.api.C24
import biz.c24.io.api.data.ValidationException
import biz.c24.io.gettingstarted.TestData._
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform
import biz.c24.io.gettingstarted.transform.test.RunTests
import org.junit.Assert._
import org.junit.Test

class GenerateContactListTransformTest {

  @Test def transformOfACustomersFileGivesAValidContactPerCustomer(): Unit = {
    val file = customersFile
    val contacts = new GenerateContactListTransform().transform(file)
    C24.validate(contacts)
    assertEquals(file.getCustomer.map(_.getCustomerNumber).toList, contacts.getContactDetails.map(_.getCustomerNumber).toList)
  }

  @Test def aMissingInputIsAValidationException(): Unit =
    // Three shapes without a customers file: a single null input, an empty inner array, and an
    // empty outer array.
    for (inputs <- Seq(Array(Array[AnyRef](null)), Array(Array[AnyRef]()), Array[Array[AnyRef]]())) {
      try {
        new GenerateContactListTransform().transform(inputs)
        fail("transformed")
      } catch {
        case e: ValidationException => assertTrue(e.getMessage, e.getMessage.contains("CustomersFile"))
      }
    }

  @Test def runTestsRunsTheTransformTests(): Unit = {
    // Only the last line of RunTests' printed output is checked.
    val closing = captureOut(RunTests.main(Array())).trim.split("\n").last
    // The count of passes must be 2–9 or have two or more digits, so a single pass fails the
    // match.
    assertTrue(closing, closing.matches("([2-9]|\\d\\d+) passed, 0 failed"))
  }
}
