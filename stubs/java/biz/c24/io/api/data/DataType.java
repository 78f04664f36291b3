/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * Base of the type descriptors. Each generated type class is a shared instance reached through its
 * static getInstance().
 */
public abstract class DataType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private DataModel model;
	private String databaseColumnName;
	private Class validObjectClass;

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	protected void setModel(DataModel model) {
		this.model = model;
	}

	protected void setDatabaseColumnName(String databaseColumnName) {
		this.databaseColumnName = databaseColumnName;
	}

	/**
	 * The class of the values of this type: the CDO class of a complex type, String for a string.
	 */
	public Class getValidObjectClass() {
		return validObjectClass;
	}

	protected void setValidObjectClass(Class validObjectClass) {
		this.validObjectClass = validObjectClass;
	}

	/**
	 * The declaration of an object made without one: named as this type, occurring exactly once.
	 */
	public Element getNullDefiningElementDecl() {
		return new Element(name, 1, 1, getClass(), model);
	}
}
