/*
 * Realm library module that covers every Realm model class of this library.
 */
package com.pelrivo.data.library.utils.realm;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class LibraryModule {
}
