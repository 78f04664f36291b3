/*
 * Stand-in for the imported data binding API (biz.c24.io.api), which no registry serves; see README.
 */
package biz.c24.io.api.data;

import java.util.stream.Collectors;

/**
 * Validates a data object and everything it holds against the rules its types declare:
 * required attributes, occurrence bounds, the one element of a CHOICE, string lengths and the
 * validators added to string types.
 */
public class ValidationManager {

	public void validateByException(ComplexDataObject object) throws ValidationException {
		ComplexDataType type = object.getType();
		for (Attribute attr : type.getAttrDecls()) {
			if (object.isAttrPresent(attr.getName())) {
				checkValue(attr, object.getAttr(attr.getName()));
			} else if (attr.getMinOccurs() > 0) {
				throw new ValidationException(type.getName() + ": required attribute " + attr.getName() + " is missing");
			}
		}
		boolean choice = type.getContentModel() == ContentModelEnum.CHOICE;
		int present = 0;
		for (Element decl : type.getElementDecls()) {
			int count = object.getElementCount(decl.getName());
			if (count > 0) present++;
			// In a CHOICE the bounds apply to the element that is there; the others are absent.
			if ((!choice || count > 0) && (count < decl.getMinOccurs() || decl.getMaxOccurs() >= 0 && count > decl.getMaxOccurs())) {
				throw new ValidationException(type.getName() + ": " + decl.getName() + " occurs " + count + " times, allowed "
						+ decl.getMinOccurs() + " to " + (decl.getMaxOccurs() < 0 ? "unbounded" : String.valueOf(decl.getMaxOccurs())));
			}
			for (int i = 0; i < count; i++) {
				checkValue(decl, object.getElement(decl.getName(), i));
			}
		}
		if (choice && present != 1) {
			throw new ValidationException(type.getName() + ": exactly one of " + type.getElementDecls().stream()
					.map(Element::getName).collect(Collectors.joining(", ")) + " must be present, found " + present);
		}
	}

	private void checkValue(Element decl, Object value) throws ValidationException {
		if (value instanceof ComplexDataObject) {
			validateByException((ComplexDataObject) value);
		} else if (decl.getType() instanceof GenericStringDataType) {
			GenericStringDataType type = (GenericStringDataType) decl.getType();
			String text = (String) value;
			if (text.length() < type.minLength || type.maxLength >= 0 && text.length() > type.maxLength) {
				throw new ValidationException(decl.getName() + ": length " + text.length() + " of '" + text + "' is outside "
						+ type.minLength + " to " + (type.maxLength < 0 ? "unbounded" : String.valueOf(type.maxLength)));
			}
			for (Validator validator : type.validators) {
				if (!validator.isValid(text)) {
					throw new ValidationException(decl.getName() + ": '" + text + "' fails " + validator.getClass().getSimpleName());
				}
			}
		}
	}
}
