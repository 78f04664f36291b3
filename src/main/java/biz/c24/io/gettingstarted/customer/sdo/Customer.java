/*
 * Gives field-by-field read access to one customer record encoded in a ByteBuffer. Fields lie in
 * this fixed order: CustomerNumber, CustomerAcronym, a length-prefixed Address, PostZipCode,
 * TelephoneNumber, a presence bitmask, an optional EmailAddress, then BIC, FaxNumber, TelexNumber,
 * CountryOfResidence, FedwireCode, ChipsParticipantCode, ChipsUID, SortCode and BankleitzhalCode.
 * No offsets are cached: every getter starts at the buffer offset and skips each earlier field in
 * turn. Later fields cost more to reach, and any change to the layout must be repeated in every
 * getter that walks past the changed field.
 */
package biz.c24.io.gettingstarted.customer.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.nio.ByteBuffer;

public class Customer extends SimpleDataObject {

	private static final long serialVersionUID = 14L;

	/**
	 * Registry handler 1 is shared by all instances and used for every read and skip. It is the
	 * same one Address, CustomersFile and CustomersDocumentRoot fetch, so the nested records
	 * decode consistently.
	 */
	private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);

	/**
	 * Holds one reusable Customer per thread for allocate, which CustomersFile.getCustomer(int)
	 * relies on.
	 */
	private static ThreadLocal<Customer> shell = new ThreadLocal<Customer>() {
		@Override
		protected Customer initialValue() {
			return new Customer();
		}
	};

	public Customer() {
		super();
	}

	/**
	 * This creates an independent view. CustomersFile.getCustomer() uses it so each array entry
	 * keeps its own record.
	 */
	public Customer(ByteBuffer data, int bufferOffset) {
		super();
		setData(data, bufferOffset);
	}

	/**
	 * The returned object is shared per thread, so the next allocate on the same thread moves it
	 * to a new offset.
	 */
	public static Customer allocate(ByteBuffer data, int bufferOffset) {
		final Customer object = shell.get();
		object.setData(data, bufferOffset);
		return object;
	}

	/**
	 * This returns Address.allocate's per-thread object. A second getAddress, even on another
	 * Customer, repositions the Address returned earlier on the same thread.
	 */
	public Address getAddress() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		// Only the length prefix is skipped here, not the Address body, so the offset lands where
		// Address expects its line count.
		offset += sdoTypeHandler.skipInt(data, offset); // Skip Address length
		return Address.allocate(data, offset);
	}

	/**
	 * BIC is the first field after the optional EmailAddress, so its position depends on bit 0 of
	 * the bitmask.
	 */
	public String getBIC() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		// Keeps the bitmask's start, because offset moves past the bitmask next but isBitSet must
		// read from its start.
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		// Bit 0 marks EmailAddress as present. When it is clear, no EmailAddress bytes follow the
		// bitmask and the next string is the BIC itself.
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * The last field is reached by walking past every earlier field, including the optional
	 * EmailAddress, so this is the longest walk of any getter.
	 */
	public String getBankleitzhalCode() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CountryOfResidence
		offset += sdoTypeHandler.skipString(data, offset); // Skip FedwireCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip ChipsParticipantCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip ChipsUID
		offset += sdoTypeHandler.skipString(data, offset); // Skip SortCode
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * The length is passed twice to every skipBitmask and isBitSet call. Bit 0, used for
	 * EmailAddress, is the only bit any getter here tests.
	 */
	public int getBitmaskLength() {
		return 1;
	}

	/**
	 * Same walk as getBIC, continuing past BIC, FaxNumber, TelexNumber, CountryOfResidence and
	 * FedwireCode.
	 */
	public String getChipsParticipantCode() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CountryOfResidence
		offset += sdoTypeHandler.skipString(data, offset); // Skip FedwireCode
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Same as getChipsParticipantCode, with ChipsParticipantCode also skipped.
	 */
	public String getChipsUID() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CountryOfResidence
		offset += sdoTypeHandler.skipString(data, offset); // Skip FedwireCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip ChipsParticipantCode
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Returns the qualified name of the matching type in the customer package, not this class's
	 * own sdo package name.
	 */
	public String getComplexDataObjectName() {
		return "biz.c24.io.gettingstarted.customer.Customer";
	}

	/**
	 * Skips through TelexNumber after the optional EmailAddress. If EmailAddress is absent, one
	 * fewer string is skipped before BIC.
	 */
	public String getCountryOfResidence() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Only CustomerNumber precedes it, so no bitmask check is needed.
	 */
	public String getCustomerAcronym() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * The first field is read at the start offset with nothing skipped.
	 */
	public String getCustomerNumber() {
		int offset = getBufferOffset();
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Returns null when bit 0 is clear. When it is set, the offset already sits just past the
	 * bitmask, where EmailAddress begins.
	 */
	public String getEmailAddress() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (!sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			return null;
		}
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * The fax number directly follows BIC, after the same optional EmailAddress step.
	 */
	public String getFaxNumber() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Continues the walk past CountryOfResidence.
	 */
	public String getFedwireCode() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CountryOfResidence
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * This field lies before the bitmask, so its position never depends on whether EmailAddress is
	 * present.
	 */
	public String getPostZipCode() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * Skips through ChipsUID. SortCode is the second-to-last field, just before BankleitzhalCode.
	 */
	public String getSortCode() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelexNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CountryOfResidence
		offset += sdoTypeHandler.skipString(data, offset); // Skip FedwireCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip ChipsParticipantCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip ChipsUID
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * This field also precedes the bitmask, so it is reached by four fixed skips.
	 */
	public String getTelephoneNumber() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		return sdoTypeHandler.readString(data, offset);
	}

	/**
	 * The telex number sits after BIC and FaxNumber, behind the optional EmailAddress.
	 */
	public String getTelexNumber() {
		int offset = getBufferOffset();
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerNumber
		offset += sdoTypeHandler.skipString(data, offset); // Skip CustomerAcronym
		offset += sdoTypeHandler.skipBytes(data, offset); // Skip Address
		offset += sdoTypeHandler.skipString(data, offset); // Skip PostZipCode
		offset += sdoTypeHandler.skipString(data, offset); // Skip TelephoneNumber
		final int bitmask$mEmailAddress = offset;
		offset += sdoTypeHandler.skipBitmask(data, offset, getBitmaskLength(), getBitmaskLength()); // Skip bitmask
		if (sdoTypeHandler.isBitSet(data, bitmask$mEmailAddress, 0, getBitmaskLength(), getBitmaskLength())) {
			offset += sdoTypeHandler.skipString(data, offset); // Skip EmailAddress
		}
		offset += sdoTypeHandler.skipString(data, offset); // Skip BIC
		offset += sdoTypeHandler.skipString(data, offset); // Skip FaxNumber
		return sdoTypeHandler.readString(data, offset);
	}
}
