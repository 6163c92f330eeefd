/*
 * Another name for Firebase's ComponentFactory with an untyped result, covering any component.
 */
package app.components

import com.google.firebase.components.ComponentFactory

typealias InstanceFactory = ComponentFactory<Any?>
