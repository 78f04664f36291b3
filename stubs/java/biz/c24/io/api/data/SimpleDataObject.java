/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.nio.ByteBuffer;

/**
 * Base of the generated binary views (SDOs): a read-only object whose getters read its fields from
 * a buffer, starting at its offset, in the layout that C24.toSdo writes.
 */
public abstract class SimpleDataObject {

	protected ByteBuffer data;
	private int bufferOffset;

	public void setData(ByteBuffer data, int bufferOffset) {
		this.data = data;
		this.bufferOffset = bufferOffset;
	}

	public int getBufferOffset() {
		return bufferOffset;
	}

	/**
	 * The binary name of the CDO class that this SDO is a view of.
	 */
	public abstract String getComplexDataObjectName();
}
