/*
 * Builds customers files in memory, runs GenerateContactListTransform on them and checks the
 * resulting contacts. Each customer gives one contact, in the same order. A contact carries the
 * email address when the customer has one, and the telephone number only when the email is absent.
 */
package biz.c24.io.gettingstarted.transform.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.c24.io.gettingstarted.contact.ContactDetailsFile.ContactDetails;
import biz.c24.io.gettingstarted.customer.Customer;
import biz.c24.io.gettingstarted.customer.CustomersFile;
import biz.c24.io.gettingstarted.transform.GenerateContactListTransform;

import org.junit.Test;

/**
 * Tests of GenerateContactListTransform on customers files built here. RunTests runs them.
 */
public class Test_GenerateContactList {

	/**
	 * The customer is not added to the file here, yet the tests find it through the transform and
	 * getCustomer(). They therefore expect createCustomer to attach it to the file. Elements other
	 * than the three set here stay null.
	 */
	private static Customer addCustomer(CustomersFile file, String number, String email, String telephone) {
		Customer customer = file.createCustomer();
		customer.setCustomerNumber(number);
		customer.setEmailAddress(email);
		customer.setTelephoneNumber(telephone);
		return customer;
	}

	/**
	 * Runs the transform on the whole file and returns only the contact details array of its
	 * result.
	 */
	private static ContactDetails[] transform(CustomersFile file) throws Exception {
		return new GenerateContactListTransform().transform(file).getContactDetails();
	}

	@Test
	public void customerWithEmailAddressGivesEmailAddress() throws Exception {
		CustomersFile file = new CustomersFile();
		addCustomer(file, "C1", "c1@example.com", "0100");
		ContactDetails[] contacts = transform(file);
		assertEquals(1, contacts.length);
		assertEquals("C1", contacts[0].getCustomerNumber());
		assertEquals("c1@example.com", contacts[0].getEmailAddress());
		assertNull(contacts[0].getTelephoneNumber());
	}

	@Test
	public void customerWithoutEmailAddressGivesTelephoneNumber() throws Exception {
		CustomersFile file = new CustomersFile();
		addCustomer(file, "C2", null, "0200");
		ContactDetails[] contacts = transform(file);
		assertEquals(1, contacts.length);
		assertEquals("C2", contacts[0].getCustomerNumber());
		assertNull(contacts[0].getEmailAddress());
		assertEquals("0200", contacts[0].getTelephoneNumber());
	}

	/**
	 * The contacts are matched to customers by position, so this test also checks that the
	 * transform keeps the customers' order. The middle customer has no email address and therefore
	 * gives its telephone number.
	 */
	@Test
	public void eachCustomerGivesOneContactInOrder() throws Exception {
		CustomersFile file = new CustomersFile();
		addCustomer(file, "C1", "c1@example.com", "0100");
		addCustomer(file, "C2", null, "0200");
		addCustomer(file, "C3", "c3@example.com", "0300");
		ContactDetails[] contacts = transform(file);
		assertEquals(3, contacts.length);
		for (int i = 0; i < contacts.length; i++) {
			assertEquals(file.getCustomer()[i].getCustomerNumber(), contacts[i].getCustomerNumber());
		}
		assertEquals("0200", contacts[1].getTelephoneNumber());
		assertEquals("c3@example.com", contacts[2].getEmailAddress());
	}
}
