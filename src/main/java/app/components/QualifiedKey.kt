/*
 * Another name for Firebase's Qualified, which pairs a type with a qualifier annotation.
 */
package app.components

import com.google.firebase.components.Qualified

typealias QualifiedKey<T> = Qualified<T>
