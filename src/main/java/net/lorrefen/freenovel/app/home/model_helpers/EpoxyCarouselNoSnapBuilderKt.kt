/*
 * Lets an Epoxy build block declare a no-snap carousel. It runs the block on a fresh builder, adds
 * the resulting model to this collector and returns that model.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package net.lorrefen.freenovel.app.home.model_helpers

import com.airbnb.epoxy.ModelCollector
import app.home.epoxy.CarouselNoSnapModel

fun ModelCollector.carouselNoSnapBuilder(
    builder: EpoxyCarouselNoSnapBuilder.() -> Unit
): CarouselNoSnapModel {
    val carouselNoSnapBuilder = EpoxyCarouselNoSnapBuilder()
    carouselNoSnapBuilder.builder()
    add(carouselNoSnapBuilder.carouselNoSnapModel)
    return carouselNoSnapBuilder.carouselNoSnapModel
}
