/*
 * Reads an address directly from a ByteBuffer at a given start offset. The encoding is a count of
 * address lines followed by that many strings, and the type handler reads, sizes and skips each
 * line against a small table of common values. No values are kept in fields: each getter walks the
 * bytes from the start offset again.
 */
package biz.c24.io.gettingstarted.customer.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.nio.ByteBuffer;

public class Address extends SimpleDataObject {

	private static final long serialVersionUID = 14L;

	private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);

	/**
	 * This table is passed to each readString, sizeOf and skipString call on address lines here,
	 * so all of them treat a line's encoding the same way.
	 */
	protected static final String[] AddressLineCommonValues = { "London", "UK" };

	/**
	 * Holds one reusable Address per thread for allocate. A later allocate on the same thread
	 * repositions the same object.
	 */
	private static ThreadLocal<Address> shell = new ThreadLocal<Address>() {
		@Override
		protected Address initialValue() {
			return new Address();
		}
	};

	public Address() {
		super();
	}

	/**
	 * Unlike allocate, this creates an independent view that later allocate calls do not move.
	 */
	public Address(ByteBuffer data, int bufferOffset) {
		super();
		setData(data, bufferOffset);
	}

	public static Address allocate(ByteBuffer data, int bufferOffset) {
		final Address object = shell.get();
		object.setData(data, bufferOffset);
		return object;
	}

	/**
	 * Reads the count, steps past its encoded size, then reads each line and advances by that
	 * line's encoded size. A count of 0 gives an empty array.
	 */
	public String[] getAddressLine() {
		int offset = getBufferOffset();
		final int count$mAddressLine = sdoTypeHandler.readInt(data, offset);
		offset += sdoTypeHandler.sizeOf(count$mAddressLine);
		final String[] addressLine = new String[count$mAddressLine];
		for (int idx$mAddressLine = 0; idx$mAddressLine < count$mAddressLine; ++idx$mAddressLine) {
			final String curr$mAddressLine = sdoTypeHandler.readString(data, offset, AddressLineCommonValues);
			addressLine[idx$mAddressLine] = curr$mAddressLine;
			offset += sdoTypeHandler.sizeOf(curr$mAddressLine, AddressLineCommonValues);
		}
		return addressLine;
	}

	/**
	 * The index must be in the range 0 to count minus 1. The count is read only to step past it.
	 * For index 2, the loop skips two lines before the read.
	 */
	public String getAddressLine(final int index$mAddressLine) {
		int offset = getBufferOffset();
		final int count$mAddressLine = sdoTypeHandler.readInt(data, offset);
		offset += sdoTypeHandler.sizeOf(count$mAddressLine);
		for (int idx$mAddressLine = 0; idx$mAddressLine < index$mAddressLine; ++idx$mAddressLine) {
			offset += sdoTypeHandler.skipString(data, offset, AddressLineCommonValues);
		}
		return sdoTypeHandler.readString(data, offset, AddressLineCommonValues);
	}

	public String getComplexDataObjectName() {
		return "biz.c24.io.gettingstarted.customer.Address";
	}
}
