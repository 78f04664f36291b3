package biz.c24.io.gettingstarted.transform;

import biz.c24.io.api.data.DataType;
import biz.c24.io.api.data.Element;
import biz.c24.io.api.data.GenericStringDataType;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.transform.Transform;
import biz.c24.io.gettingstarted.contact.ContactDetailsFile;
import biz.c24.io.gettingstarted.contact.ContactDetailsFileClass;
import biz.c24.io.gettingstarted.customer.CustomerClass;
import biz.c24.io.gettingstarted.customer.CustomersFile;
import biz.c24.io.gettingstarted.customer.CustomersFileClass;

/**
 * Maps a CustomersFile to a ContactDetailsFile by handing its Customer content to the nested
 * CustomerToContactDetailsTransform.
 */
public class GenerateContactListTransform extends Transform {
	/**
	 * Field initializers run after super() returns, so this is already set when each constructor
	 * body calls register.
	 */
	public final CustomerToContactDetailsTransform CUSTOMERTOCONTACTDETAILS = new CustomerToContactDetailsTransform();

	public GenerateContactListTransform() {
		super(new DataType[] { CustomersFileClass.getInstance() }, new DataType[] { ContactDetailsFileClass.getInstance() });
		register(CUSTOMERTOCONTACTDETAILS);
	}

	public GenerateContactListTransform(Element[] inputElements, Element[] outputElements) {
		super(new DataType[] { CustomersFileClass.getInstance() },
				new DataType[] { ContactDetailsFileClass.getInstance() }, inputElements, outputElements);
		register(CUSTOMERTOCONTACTDETAILS);
	}

	protected GenerateContactListTransform(DataType[] iClasses, DataType[] oClasses) {
		super(iClasses, oClasses);
		register(CUSTOMERTOCONTACTDETAILS);
	}

	protected GenerateContactListTransform(DataType[] iClasses, DataType[] oClasses, Element[] inputElements,
			Element[] outputElements) {
		super(iClasses, oClasses, inputElements, outputElements);
		register(CUSTOMERTOCONTACTDETAILS);
	}

	public String getName() {
		return "GenerateContactList.tfd";
	}

	/******************* Transform for Customers to ContactDetails *******************/

	/**
	 * The Transform method.
	 * 
	 * @param inArr
	 *            The Input DataTypes.
	 * 
	 * @return The Output DataTypes.
	 * 
	 * @throws ValidationException
	 *             if any of the DataTypes used are marked as Strict and do not validate.
	 */
	public Object[][] transform(Object[][] inArr) throws ValidationException {
		// Order matters: inputs are checked before init builds the output array, and outputs are
		// checked only after they are filled.
		checkRequiredInputs(inArr);
		Object[][] outArr = init(inArr);
		outArr = transform(inArr, outArr);
		checkRequiredOutputs(outArr);
		return outArr;
	}

	/**
	 * Performs the Transform.
	 * 
	 * @param inArr
	 *            The Input DataTypes.
	 * 
	 * @param outArr
	 *            The Output DataTypes.
	 * 
	 * @return The Output DataTypes.
	 * 
	 * @throws ValidationException
	 *             if any of the DataTypes used are marked as Strict and do not validate.
	 */
	protected Object[][] transform(Object[][] inArr, Object[][] outArr) throws ValidationException {

		// INPUT 0
		Object generateContactListTransform_in0_Customer = resolveElement(inArr[0], "Customer", false);
		// OUTPUT 0
		Object generateContactListTransform_out0_ContactDetails_Content = transform(CUSTOMERTOCONTACTDETAILS,
				new Object[] { generateContactListTransform_in0_Customer }, 0, null);
		// A null nested result leaves ContactDetails unset on the output rather than initializing
		// it with null.
		if (generateContactListTransform_out0_ContactDetails_Content != null)
			initElement(outArr[0], "ContactDetails",
					generateContactListTransform_out0_ContactDetails_Content);
		return outArr;
	}

	/**
	 * Typed entry point that wraps the single input as a one-by-one array and unwraps the first
	 * output.
	 */
	public ContactDetailsFile transform(CustomersFile in0) throws ValidationException {
		Object[][] outBean = transform(new Object[][] { { in0 } });
		// Yields null instead of throwing when the output array or its first row is empty.
		return (ContactDetailsFile) ((outBean.length > 0 && outBean[0].length > 0) ? outBean[0][0] : null);
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing
	 * GenerateContactListTransform.
	 */
	public class CustomerToContactDetailsTransform extends Transform {
		public CustomerToContactDetailsTransform() {
			super(new DataType[] { CustomerClass.getInstance() },
					new DataType[] { ContactDetailsFileClass.ContactDetailsClass.getInstance() });
		}

		public CustomerToContactDetailsTransform(Element[] inputElements, Element[] outputElements) {
			super(new DataType[] { CustomerClass.getInstance() },
					new DataType[] { ContactDetailsFileClass.ContactDetailsClass.getInstance() }, inputElements,
					outputElements);
		}

		protected CustomerToContactDetailsTransform(DataType[] iClasses, DataType[] oClasses) {
			super(iClasses, oClasses);
		}

		protected CustomerToContactDetailsTransform(DataType[] iClasses, DataType[] oClasses,
				Element[] inputElements, Element[] outputElements) {
			super(iClasses, oClasses, inputElements, outputElements);
		}

		public String getName() {
			return "Customer To ContactDetails";
		}

		/**
		 * The Transform method.
		 * 
		 * @param inArr
		 *            The Input DataTypes.
		 * 
		 * @return The Output DataTypes.
		 * 
		 * @throws ValidationException
		 *             if any of the DataTypes used are marked as Strict and do not validate.
		 */
		public Object[][] transform(Object[][] inArr) throws ValidationException {
			checkRequiredInputs(inArr);
			Object[][] outArr = init(inArr);
			outArr = transform(inArr, outArr);
			checkRequiredOutputs(outArr);
			return outArr;
		}

		/**
		 * Performs the Transform.
		 * 
		 * @param inArr
		 *            The Input DataTypes.
		 * 
		 * @param outArr
		 *            The Output DataTypes.
		 * 
		 * @return The Output DataTypes.
		 * 
		 * @throws ValidationException
		 *             if any of the DataTypes used are marked as Strict and do not validate.
		 */
		protected Object[][] transform(Object[][] inArr, Object[][] outArr) throws ValidationException {

			// INPUT 0
			Object customerToContactDetailsTransform_in0_EmailAddress = resolveElement(inArr[0],
					"EmailAddress", false);
			Object customerToContactDetailsTransform_in0_TelephoneNumber = resolveElement(inArr[0],
					"TelephoneNumber", false);
			Object customerToContactDetailsTransform_in0_CustomerNumber = resolveElement(inArr[0],
					"CustomerNumber", false);
			// OUTPUT 0
			Object customerToContactDetailsTransform_out0_EmailAddress_Content = IFEXISTS.f(
					customerToContactDetailsTransform_in0_EmailAddress,
					customerToContactDetailsTransform_in0_EmailAddress, null,
					GenericStringDataType.getInstance());
			// Unlike the call above, this passes null as the second argument and the telephone
			// number as the third, and it still tests EmailAddress rather than TelephoneNumber.
			Object customerToContactDetailsTransform_out0_TelephoneNumber_Content = IFEXISTS.f(
					customerToContactDetailsTransform_in0_EmailAddress, null,
					customerToContactDetailsTransform_in0_TelephoneNumber, GenericStringDataType.getInstance());
			// The customer number is copied unchanged, without an IFEXISTS wrapper.
			Object customerToContactDetailsTransform_out0_customerNumber_Content = customerToContactDetailsTransform_in0_CustomerNumber;
			// If all three contents are null, nothing is written and outArr is returned as init
			// built it.
			if (customerToContactDetailsTransform_out0_EmailAddress_Content != null
					|| customerToContactDetailsTransform_out0_TelephoneNumber_Content != null
					|| customerToContactDetailsTransform_out0_customerNumber_Content != null) {
				initElement(outArr[0], "EmailAddress",
						customerToContactDetailsTransform_out0_EmailAddress_Content);
				initElement(outArr[0], "TelephoneNumber",
						customerToContactDetailsTransform_out0_TelephoneNumber_Content);
				// The output attribute starts lowercase, unlike the CustomerNumber input element.
				initAttribute(outArr[0], "@customerNumber",
						customerToContactDetailsTransform_out0_customerNumber_Content);
			}
			return outArr;
		}
	}
}
