/*
 * Checks that a value's text starts with an upper-case character, and keeps one shared instance
 * that both creation and deserialization return.
 */
package biz.c24.io.gettingstarted.customer;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.Validator;

/**
 * Passes a value whose first character is an upper-case letter; an empty value fails.
 */
public class StartsWithCapitalLetterRule extends Validator {

	private static final long serialVersionUID = 14L;

	protected static volatile StartsWithCapitalLetterRule instance;

	protected StartsWithCapitalLetterRule() {
	}

	public static StartsWithCapitalLetterRule getInstance() {
		if (instance == null) {
			// Locks on the same class that the data models' getInstance methods lock on.
			synchronized (ComplexDataType.class) {
				if (instance == null) {
					instance = new StartsWithCapitalLetterRule();
				}
			}
		}
		return instance;
	}

	public boolean isValid(Object value) {
		// String.valueOf turns null into "null", which fails on its lower-case first letter;
		// "Smith" passes and "smith" fails.
		String text = String.valueOf(value);
		return !text.isEmpty() && Character.isUpperCase(text.charAt(0));
	}

	private Object readResolve() {
		return getInstance();
	}
}
