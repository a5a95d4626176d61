/*
 * Selectable report option. Only isSelected can change, and it starts false.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

data class ReportType(val id : Int , val title : String , var isSelected : Boolean = false)
