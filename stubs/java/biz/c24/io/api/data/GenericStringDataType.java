/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * String type: values are Strings, checked against a length range and the added validators. The
 * generated string types extend it; getInstance() gives the plain one, with no bounds.
 */
public class GenericStringDataType extends DataType {

	private static final long serialVersionUID = 1L;

	private static GenericStringDataType instance;

	int minLength = 0;
	/** -1: no maximum. */
	int maxLength = -1;
	final List<Validator> validators = new ArrayList<Validator>();

	protected GenericStringDataType() {
		setValidObjectClass(String.class);
	}

	public static synchronized DataType getInstance() {
		if (instance == null) {
			instance = new GenericStringDataType();
			instance.setName("string");
		}
		return instance;
	}

	protected void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	protected void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	protected void addValidator(Validator validator) {
		validators.add(validator);
	}
}
