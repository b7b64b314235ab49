/*
 * Declares an empty Fragment subclass with no members of its own.
 */
package com.pelrivo.library.fragment.form.pages;

import androidx.fragment.app.Fragment;

public class CookingEventFormPage extends Fragment{}
