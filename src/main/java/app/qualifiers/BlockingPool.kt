/*
 * Another name for Firebase's @Blocking executor qualifier annotation.
 */
package app.qualifiers

import com.google.firebase.annotations.concurrent.Blocking

typealias BlockingPool = Blocking
