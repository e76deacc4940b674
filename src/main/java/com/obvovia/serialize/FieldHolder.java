/*
 * Binds one @Member-annotated field to its public JavaBean-style setter and getter so the
 * serializer can move its value reflectively. The constructor derives the accessor names from the
 * field name and looks up both methods. It stores them with the annotation's type and id. getValue
 * and setValue then only invoke the stored accessors on a target object.
 */
package com.obvovia.serialize;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Marshaling field
 */
public class FieldHolder {

	private static final Logger LOGGER = Logger.getLogger(FieldHolder.class.getName());

	protected Class type;
	protected byte memberAnnotationId;
	protected Field field;
	protected Method setMethod;
	protected Method getMethod;
	protected String setMethodName;
	protected String getMethodName;
	protected ClassWrapper classWrapper;
	protected Class fieldType;

	public FieldHolder(Class clazz, Field field) throws NoSuchMethodException {
		try {
			this.field = field;

			// If the field lacks @Member, member is null and member.type() fails, and the generic
			// catch rethrows that as ParserInitializeException.
			Member member = (Member) field.getAnnotation(Member.class);

			String fieldName = field.getName();

			// The first letter is capitalized only when the second is lowercase: "count" gives
			// getCount, while "xValue" stays as is, giving getxValue. A one-letter "x" becomes
			// "X".
			if (fieldName.length() > 1) {
				if (Character.isLowerCase(fieldName.charAt(1))) {
					fieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1, fieldName.length());
				}
			} else {
				fieldName = fieldName.substring(0, 1).toUpperCase();
			}

			// Only primitive boolean uses the "is" prefix; a Boolean wrapper field still needs a
			// "get" method.
			boolean bool = field.getType().equals(boolean.class);

			String setMethodName = "set" + fieldName;
			String getMethodName = (bool ? "is" : "get") + fieldName;

			// Class.getMethod finds public methods, inherited ones included, and the setter's
			// parameter must be exactly the field's declared type.
			Method setMethod = clazz.getMethod(setMethodName, field.getType());
			Method getMethod = clazz.getMethod(getMethodName);

			this.type = member.type();
			this.fieldType = field.getType();
			this.field = field;
			this.memberAnnotationId = member.id();
			this.setMethod = setMethod;
			this.getMethod = getMethod;
			this.setMethodName = setMethodName;
			this.getMethodName = getMethodName;

			if (this.type == null) {
				LOGGER.log(Level.SEVERE, "cant find type in " + clazz);
			}
			if (this.fieldType == null) {
				LOGGER.log(Level.SEVERE, "cant find fieldType in " + clazz);
			}

			if (this.setMethod == null) {
				LOGGER.log(Level.SEVERE, "cant find setMethod in " + clazz);
			}

			if (this.getMethod == null) {
				LOGGER.log(Level.SEVERE, "cant find getMethod in " + clazz);
			}
		} catch (NoSuchMethodException e) {
			LOGGER.log(Level.SEVERE, "no such getter or setter for field " + field);
			throw e;
		} catch (Exception e) {
			throw new ParserInitializeException(e);
		}
	}

	public Class getType() {
		return type;
	}

	public Field getField() {
		return field;
	}

	public byte getMemberAnnotationId() {
		return memberAnnotationId;
	}

	public Method getSetMethod() {
		return setMethod;
	}

	public Method getGetMethod() {
		return getMethod;
	}

	public String getSetMethodName() {
		return setMethodName;
	}

	public String getGetMethodName() {
		return getMethodName;
	}

	public Class getFieldType() {
		return fieldType;
	}

	/**
	 * Values pass through the accessors rather than the field, so accessor logic runs and its
	 * exceptions arrive wrapped in InvocationTargetException.
	 */
	public Object getValue(Object o) throws IllegalAccessException, InvocationTargetException {
		return getMethod.invoke(o);
	}

	public void setValue(Object o, Object value) throws IllegalAccessException, InvocationTargetException {
		setMethod.invoke(o, value);
	}

	@Override
	public String toString() {
		return "FieldHolder{" +
				"type=" + type +
				", fieldType=" + fieldType +
				", field=" + field +
				", memberAnnotationId=" + memberAnnotationId +
				", setMethod=" + setMethod +
				", getMethod=" + getMethod +
				", setMethodName='" + setMethodName + '\'' +
				", getMethodName='" + getMethodName + '\'' +
				'}';
	}
}
