/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The binary (SDO) layout of spec 1, read by the generated sdo classes and written here.
 * <ul>
 * <li>An int is 4 bytes, big-endian.</li>
 * <li>A string is an int, then its UTF-8 bytes: the int is the byte count, -1 for null, or
 * -2 - i for the i-th of the element's common values, which writes no bytes.</li>
 * <li>A complex body is its attributes as strings; then, for a CHOICE, an int index of the element
 * present (-1: none) and that element; for a SEQUENCE, each element in declaration order. A
 * repeated element (maxOccurs not 1) is an int count, then its items. A complex item is an int
 * byte length (-1: absent), then its body. The optional single elements (minOccurs 0) are flagged
 * in a bitmask, bit i for the i-th of them, placed where the first of them stands, and each is
 * written only when present.</li>
 * <li>A buffer is the spec number in byte 0, then the body of the top object.</li>
 * </ul>
 */
public class SdoTypeHandler {

	private static final byte SPEC = 1;

	public int readInt(ByteBuffer data, int offset) {
		return data.getInt(offset);
	}

	public int sizeOf(int value) {
		return 4;
	}

	public int skipInt(ByteBuffer data, int offset) {
		return 4;
	}

	/**
	 * Skips a length-prefixed item: its length and its body.
	 */
	public int skipBytes(ByteBuffer data, int offset) {
		return 4 + Math.max(0, data.getInt(offset));
	}

	public String readString(ByteBuffer data, int offset) {
		return readString(data, offset, null);
	}

	public String readString(ByteBuffer data, int offset, String[] commonValues) {
		int length = data.getInt(offset);
		if (length == -1) return null;
		if (length < -1) return commonValues[-2 - length];
		byte[] bytes = new byte[length];
		data.get(offset + 4, bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public int skipString(ByteBuffer data, int offset) {
		return skipString(data, offset, null);
	}

	public int skipString(ByteBuffer data, int offset, String[] commonValues) {
		return 4 + Math.max(0, data.getInt(offset));
	}

	public int sizeOf(String value, String[] commonValues) {
		return 4 + (value == null || indexOf(commonValues, value) >= 0 ? 0 : value.getBytes(StandardCharsets.UTF_8).length);
	}

	/**
	 * The bitmask takes length bytes; totalLength is the length of the whole mask, the same here.
	 */
	public int skipBitmask(ByteBuffer data, int offset, int length, int totalLength) {
		return length;
	}

	public boolean isBitSet(ByteBuffer data, int offset, int bit, int length, int totalLength) {
		return (data.get(offset + bit / 8) & (1 << (bit % 8))) != 0;
	}

	/**
	 * Writes the object into a new buffer and gives the object's SDO over it.
	 */
	public SimpleDataObject toSdo(ComplexDataObject object) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(SPEC);
		bytes.writeBytes(body(object));
		return object.createSDO(ByteBuffer.wrap(bytes.toByteArray()));
	}

	/**
	 * Reads the CDO that the SDO names back from the SDO's bytes.
	 */
	public ComplexDataObject toCdo(SimpleDataObject sdo) {
		try {
			ComplexDataObject object = (ComplexDataObject) Class.forName(sdo.getComplexDataObjectName()).getConstructor().newInstance();
			readBody(sdo.data, sdo.getBufferOffset(), object);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No CDO for " + sdo.getClass().getName(), e);
		}
	}

	private byte[] body(ComplexDataObject object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			ComplexDataType type = object.getType();
			for (Attribute attr : type.getAttrDecls()) {
				writeString(out, (String) object.getAttr(attr.getName()), null);
			}
			List<Element> decls = type.getElementDecls();
			if (type.getContentModel() == ContentModelEnum.CHOICE) {
				int choice = -1;
				for (int i = 0; i < decls.size() && choice < 0; i++) {
					if (object.getElementCount(decls.get(i).getName()) > 0) choice = i;
				}
				out.writeInt(choice);
				if (choice >= 0) writeElement(out, object, decls.get(choice));
			} else {
				List<Element> optional = optionalElements(type);
				for (Element decl : decls) {
					int bit = optional.indexOf(decl);
					if (bit == 0) {
						byte[] mask = new byte[(optional.size() + 7) / 8];
						for (int i = 0; i < optional.size(); i++) {
							if (object.getElementCount(optional.get(i).getName()) > 0) mask[i / 8] |= 1 << (i % 8);
						}
						out.write(mask);
					}
					if (bit < 0 || object.getElementCount(decl.getName()) > 0) writeElement(out, object, decl);
				}
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void writeElement(DataOutputStream out, ComplexDataObject object, Element decl) throws IOException {
		int count = object.getElementCount(decl.getName());
		if (decl.getMaxOccurs() != 1) {
			out.writeInt(count);
		} else if (count == 0) {
			writeItem(out, decl, null);
		}
		for (int i = 0; i < count; i++) {
			writeItem(out, decl, object.getElement(decl.getName(), i));
		}
	}

	private void writeItem(DataOutputStream out, Element decl, Object value) throws IOException {
		if (!(decl.getType() instanceof ComplexDataType)) {
			writeString(out, (String) value, decl.getCommonValues());
		} else if (value == null) {
			out.writeInt(-1);
		} else {
			byte[] body = body((ComplexDataObject) value);
			out.writeInt(body.length);
			out.write(body);
		}
	}

	private void writeString(DataOutputStream out, String value, String[] commonValues) throws IOException {
		int common = value == null ? -1 : indexOf(commonValues, value);
		if (value == null || common >= 0) {
			out.writeInt(-2 - common);
		} else {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			out.writeInt(bytes.length);
			out.write(bytes);
		}
	}

	private void readBody(ByteBuffer data, int offset, ComplexDataObject object) {
		ComplexDataType type = object.getType();
		for (Attribute attr : type.getAttrDecls()) {
			String value = readString(data, offset);
			offset += skipString(data, offset);
			if (value != null) object.setAttr(attr.getName(), value);
		}
		List<Element> decls = type.getElementDecls();
		if (type.getContentModel() == ContentModelEnum.CHOICE) {
			int choice = readInt(data, offset);
			offset += sizeOf(choice);
			if (choice >= 0) readElement(data, offset, object, decls.get(choice));
			return;
		}
		List<Element> optional = optionalElements(type);
		int maskLength = (optional.size() + 7) / 8;
		int mask = -1;
		for (Element decl : decls) {
			int bit = optional.indexOf(decl);
			if (bit == 0) {
				mask = offset;
				offset += skipBitmask(data, offset, maskLength, maskLength);
			}
			if (bit < 0 || isBitSet(data, mask, bit, maskLength, maskLength)) offset = readElement(data, offset, object, decl);
		}
	}

	private int readElement(ByteBuffer data, int offset, ComplexDataObject object, Element decl) {
		int count = 1;
		if (decl.getMaxOccurs() != 1) {
			count = readInt(data, offset);
			offset += sizeOf(count);
		}
		for (int i = 0; i < count; i++) {
			if (decl.getType() instanceof ComplexDataType) {
				int length = readInt(data, offset);
				offset += sizeOf(length);
				if (length < 0) continue;
				ComplexDataObject child = decl.createObject();
				readBody(data, offset, child);
				object.addElement(decl.getName(), child);
				offset += length;
			} else {
				String value = readString(data, offset, decl.getCommonValues());
				offset += skipString(data, offset, decl.getCommonValues());
				if (value != null) object.addElement(decl.getName(), value);
			}
		}
		return offset;
	}

	private static List<Element> optionalElements(ComplexDataType type) {
		List<Element> optional = new ArrayList<Element>();
		for (Element decl : type.getElementDecls()) {
			if (decl.getMinOccurs() == 0 && decl.getMaxOccurs() == 1) optional.add(decl);
		}
		return optional;
	}

	private static int indexOf(String[] values, String value) {
		for (int i = 0; values != null && i < values.length; i++) {
			if (values[i].equals(value)) return i;
		}
		return -1;
	}
}
