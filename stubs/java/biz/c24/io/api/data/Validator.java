/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.io.Serializable;

/**
 * A rule that a simple type adds with addValidator; validation fails for a value it does not pass.
 */
public abstract class Validator implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract boolean isValid(Object value);
}
