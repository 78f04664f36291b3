/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * Base of the generated data objects (CDOs). A generated class holds its own elements and
 * attributes and answers for them by name; a name that it does not hold falls through to the
 * members here, which hold none. This model declares no substitutions, so every name stands for
 * itself.
 */
public abstract class ComplexDataObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Element definingElementDecl;
	private final ComplexDataType type;
	private ComplexDataObject parent;

	protected ComplexDataObject(Element definingElementDecl) {
		this(definingElementDecl, (ComplexDataType) definingElementDecl.getType());
	}

	protected ComplexDataObject(Element definingElementDecl, ComplexDataType type) {
		this.definingElementDecl = definingElementDecl;
		this.type = type;
	}

	/**
	 * A shallow copy: the same declaration and type, and the fields of the generated class, whose
	 * values (arrays and child objects too) are shared with the original.
	 */
	protected ComplexDataObject(ComplexDataObject clone) {
		this(clone.definingElementDecl, clone.type);
		try {
			for (Class<?> c = clone.getClass(); c != ComplexDataObject.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) continue;
					field.setAccessible(true);
					field.set(this, field.get(clone));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public Element getDefiningElementDecl() {
		return definingElementDecl;
	}

	public ComplexDataType getType() {
		return type;
	}

	public ComplexDataObject getParent() {
		return parent;
	}

	/**
	 * Attaches this object to the parent that holds it under the element name given.
	 */
	public void setParent(ComplexDataObject parent, String name) {
		this.parent = parent;
	}

	/**
	 * The declaration of the named element in this object's type, or null.
	 */
	public Element getElementDecl(String name) {
		return type.getElementDecl(name);
	}

	protected String getSubstitute(String name) {
		return name;
	}

	protected String makeSubstitution(String name, int index) {
		return name;
	}

	protected String unmakeSubstitution(String name, int index) {
		return name;
	}

	public void addElement(String name, Object value) {
		throw unknown(name);
	}

	public Object getElement(String name, int index) {
		throw unknown(name);
	}

	public int getElementCount(String name) {
		throw unknown(name);
	}

	public int getElementIndex(String name, Object element) {
		throw unknown(name);
	}

	public void removeElement(String name, int index) {
		throw unknown(name);
	}

	public void setElement(String name, int index, Object value) {
		throw unknown(name);
	}

	public Object getAttr(String name) {
		throw unknown(name);
	}

	public void setAttr(String name, Object value) {
		throw unknown(name);
	}

	public void removeAttr(String name) {
		throw unknown(name);
	}

	public boolean isAttrPresent(String name) {
		throw unknown(name);
	}

	private IllegalArgumentException unknown(String name) {
		return new IllegalArgumentException(type.getName() + " has no element or attribute " + name);
	}

	public abstract ComplexDataObject cloneDeep() throws CloneNotSupportedException;

	/**
	 * The binary view (SDO) of the bytes that C24.toSdo wrote for this object.
	 */
	public abstract SimpleDataObject createSDO(ByteBuffer buffer);

	/**
	 * Compares by content, as this object's type declares it: checkType asks for the same type,
	 * checkAttributes and checkElements for equal attribute and element values, and deep for child
	 * objects equal by equals() rather than the same objects.
	 */
	protected boolean equalContents(ComplexDataObject other, boolean checkType, boolean checkAttributes,
			boolean checkElements, boolean deep) {
		if (checkType && type != other.type) return false;
		if (checkAttributes) {
			for (Attribute attr : type.getAttrDecls()) {
				if (!Objects.equals(getAttr(attr.getName()), other.getAttr(attr.getName()))) return false;
			}
		}
		if (checkElements) {
			for (Element decl : type.getElementDecls()) {
				String name = decl.getName();
				int count = getElementCount(name);
				if (count != other.getElementCount(name)) return false;
				for (int i = 0; i < count; i++) {
					Object mine = getElement(name, i);
					Object theirs = other.getElement(name, i);
					if (deep ? !Objects.equals(mine, theirs) : mine != theirs) return false;
				}
			}
		}
		return true;
	}

	/**
	 * A hash of a value that may be null or an array, taken through the hashes of its items.
	 */
	protected static int hashCodeOf(Object value) {
		return Arrays.deepHashCode(new Object[] { value });
	}
}
