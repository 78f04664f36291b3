/*
 * Reads the root of an encoded customers document, which begins with a choice index. Only choice 0
 * is decoded. In that case getCustomersFile skips the following length prefix and returns the
 * thread's shared CustomersFile view. Any other index yields null.
 */
package biz.c24.io.gettingstarted.customer.sdo;

import biz.c24.io.api.data.SdoTypeHandler;
import biz.c24.io.api.data.SimpleDataObject;
import biz.c24.io.api.presentation.SdoSpecRegistry;

import java.nio.ByteBuffer;

public class CustomersDocumentRoot extends SimpleDataObject {

	private static final long serialVersionUID = 14L;

	private static final SdoTypeHandler sdoTypeHandler = SdoSpecRegistry.getTypeHandler(1);

	/**
	 * Holds one reusable root per thread for allocate, which overwrites the position each time it
	 * is called.
	 */
	private static ThreadLocal<CustomersDocumentRoot> shell = new ThreadLocal<CustomersDocumentRoot>() {
		@Override
		protected CustomersDocumentRoot initialValue() {
			return new CustomersDocumentRoot();
		}
	};

	public CustomersDocumentRoot() {
		super();
	}

	public CustomersDocumentRoot(ByteBuffer data, int bufferOffset) {
		super();
		setData(data, bufferOffset);
	}

	public static CustomersDocumentRoot allocate(ByteBuffer data, int bufferOffset) {
		final CustomersDocumentRoot object = shell.get();
		object.setData(data, bufferOffset);
		return object;
	}

	public String getComplexDataObjectName() {
		return "biz.c24.io.gettingstarted.customer.CustomersDocumentRoot";
	}

	/**
	 * With a leading choice of 0, the offset moves past the choice int and then the length int,
	 * landing on the CustomersFile count. A choice of 1 returns null without reading further.
	 */
	public CustomersFile getCustomersFile() {
		int offset = getBufferOffset();
		final int choice$mCustomersFile = sdoTypeHandler.readInt(data, offset);
		offset += sdoTypeHandler.sizeOf(choice$mCustomersFile);
		if (choice$mCustomersFile == 0) {
			offset += sdoTypeHandler.skipInt(data, offset); // Skip CustomersFile length
			return CustomersFile.allocate(data, offset);
		}
		return null;
	}
}
