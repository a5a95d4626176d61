/*
 * Two credit kinds, MONTHLY and LIFETIME, with no further data.
 */
package com.elrotec.photoeditor.picsmaster.model

enum class CreditType {
    MONTHLY,
    LIFETIME
}
