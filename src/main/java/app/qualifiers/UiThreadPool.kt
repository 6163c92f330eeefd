/*
 * Another name for Firebase's @UiThread executor qualifier annotation.
 */
package app.qualifiers

import com.google.firebase.annotations.concurrent.UiThread

typealias UiThreadPool = UiThread
