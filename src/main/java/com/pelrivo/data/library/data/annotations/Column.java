/*
 * Field annotation, kept at runtime, giving a column's type text and whether it is primary,
 * auto-increment or not null, each false by default.
 */
package com.pelrivo.data.library.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String columnType() default "field_type";
    boolean isPrimary() default false;
    boolean isAutoIncrement() default false;
    boolean isNotNull() default false;
}
