/*
 * Reads a list of customer records from a ByteBuffer. The list is a count followed by, for each
 * record, an int byte length and then that many bytes. The array getter builds an independent
 * Customer for each entry. The indexed getter hands back the per-thread shared Customer view.
 */
package biz.c24.io.gettingstarted.customer.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.nio.ByteBuffer;

public class CustomersFile extends SimpleDataObject {

	private static final long serialVersionUID = 14L;

	private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);

	/**
	 * Holds one reusable CustomersFile per thread, filled by allocate and returned by
	 * CustomersDocumentRoot.getCustomersFile.
	 */
	private static ThreadLocal<CustomersFile> shell = new ThreadLocal<CustomersFile>() {
		@Override
		protected CustomersFile initialValue() {
			return new CustomersFile();
		}
	};

	public CustomersFile() {
		super();
	}

	public CustomersFile(ByteBuffer data, int bufferOffset) {
		super();
		setData(data, bufferOffset);
	}

	public static CustomersFile allocate(ByteBuffer data, int bufferOffset) {
		final CustomersFile object = shell.get();
		object.setData(data, bufferOffset);
		return object;
	}

	public String getComplexDataObjectName() {
		return "biz.c24.io.gettingstarted.customer.CustomersFile";
	}

	/**
	 * Each record's stored length lets the loop jump to the next record without decoding this one.
	 * For example, with a count of 2 and lengths 40 and 55, the second record starts after the
	 * count, the first length int, 40 bytes and the second length int.
	 */
	public Customer[] getCustomer() {
		int offset = getBufferOffset();
		final int count$mCustomer = sdoTypeHandler.readInt(data, offset);
		offset += sdoTypeHandler.sizeOf(count$mCustomer);
		final Customer[] customer = new Customer[count$mCustomer];
		for (int idx$mCustomer = 0; idx$mCustomer < count$mCustomer; ++idx$mCustomer) {
			final int curr$mCustomer = sdoTypeHandler.readInt(data, offset);
			offset += sdoTypeHandler.sizeOf(curr$mCustomer);
			// A new Customer, not the shared per-thread view, so entries do not overwrite each
			// other.
			customer[idx$mCustomer] = new Customer(data, offset);
			offset += curr$mCustomer;
		}
		return customer;
	}

	/**
	 * The index must be below the stored count, because nothing compares them. The result is
	 * Customer's per-thread object, so an earlier result on the same thread is moved to this
	 * record.
	 */
	public Customer getCustomer(final int index$mCustomer) {
		int offset = getBufferOffset();
		final int count$mCustomer = sdoTypeHandler.readInt(data, offset);
		offset += sdoTypeHandler.sizeOf(count$mCustomer);
		for (int idx$mCustomer = 0; idx$mCustomer < index$mCustomer; ++idx$mCustomer) {
			offset += sdoTypeHandler.skipBytes(data, offset);
		}
		// After skipping the earlier records, only this record's length prefix is skipped, so the
		// view starts at its CustomerNumber.
		offset += sdoTypeHandler.skipInt(data, offset); // Skip Customer length
		return Customer.allocate(data, offset);
	}
}
