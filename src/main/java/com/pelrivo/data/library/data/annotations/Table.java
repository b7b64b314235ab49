/*
 * Class annotation, kept at runtime, giving unique columns, an order-by clause and a where clause
 * whose default 1=1 matches every row.
 */
package com.pelrivo.data.library.data.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String[] uniqueColumns() default "";
    String orderByClause() default "";
    String whereClause() default "1=1";
}
