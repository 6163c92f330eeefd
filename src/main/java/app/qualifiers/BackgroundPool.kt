/*
 * Another name for Firebase's @Background executor qualifier annotation.
 */
package app.qualifiers

import com.google.firebase.annotations.concurrent.Background

typealias BackgroundPool = Background
