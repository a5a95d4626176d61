/*
 * Carousel item whose two Int images suit AutoAfterBefore's resource-id setters.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

data class CarouselModel(val id: Int, val title: String, val beforeImage: Int , val afterImage : Int)
