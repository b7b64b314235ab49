/*
 * Declares a Realm library module that covers all model classes of this library.
 */
package com.pelrivo.library.data.v2.utils;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class SWRModule {
}
