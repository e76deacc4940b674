package com.obvovia.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that the binary serializer reads and writes. A top-level message carries its id; a
 * nested entity keeps the default 0 and is typed by its Member.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
	int id() default 0;
}
