/*
 * Immutable record of a user's email, name, and monthly and lifetime credit counts.
 */
package com.elrotec.photoeditor.picsmaster.model

data class UserModel(
    val email: String,
    val userName: String,
    val monthlyCredits: Int,
    val lifetimeCredits: Int
)
