/*
 * Another name for Firebase's @Lightweight executor qualifier annotation.
 */
package app.qualifiers

import com.google.firebase.annotations.concurrent.Lightweight

typealias LightweightPool = Lightweight
