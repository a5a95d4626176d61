/*
 * Stand-in for firebase-storage-ktx: the Firebase.storage extension (see FirebaseStorage).
 */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
