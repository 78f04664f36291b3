/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * Declaration of an element: its name, occurrence bounds (maxOccurs -1: unbounded) and type. The
 * type is named by its class and resolved on first use through that class's static getInstance(),
 * so declarations can name types that are still being set up.
 */
public class Element implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final int minOccurs;
	private final int maxOccurs;
	private final Class typeClass;
	private final DataModel model;
	private transient DataType type;
	private String databaseColumnName;
	private boolean ignoredElement;
	private String[] commonValues;

	public Element(String name, int minOccurs, int maxOccurs, Class typeClass, DataModel model) {
		this.name = name;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.typeClass = typeClass;
		this.model = model;
	}

	public String getName() {
		return name;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public DataType getType() {
		if (type == null) {
			try {
				type = (DataType) typeClass.getMethod("getInstance").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("No type instance for " + typeClass.getName(), e);
			}
		}
		return type;
	}

	/**
	 * A new data object of this element's complex type, defined by this declaration.
	 */
	public ComplexDataObject createObject() {
		try {
			return (ComplexDataObject) getType().getValidObjectClass().getConstructor(Element.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + name, e);
		}
	}

	public void setDatabaseColumnName(String databaseColumnName) {
		this.databaseColumnName = databaseColumnName;
	}

	public void setIgnoredElement(boolean ignoredElement) {
		this.ignoredElement = ignoredElement;
	}

	/**
	 * Values common enough that the binary (SDO) form writes their index instead of their text.
	 */
	public String[] getCommonValues() {
		return commonValues;
	}

	public void setCommonValues(String[] commonValues) {
		this.commonValues = commonValues;
	}
}
