/*
 * Reads the "v1/charge.list" answer into a PurchaseWithBannerModel and writes one back. fromJson
 * walks the object's keys, keeps the decoded products and clears a bit in a mask for each key it
 * saw. It then builds the model with its plain constructor when every key was present, or with the
 * reflected defaults constructor otherwise. toJson writes the same single key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes PurchaseWithBannerModel; list elements are decoded by the PurchaseProductModel
 * adapter that Moshi supplies.
 */
class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithBannerModel>() {

    /**
     * "products" selects index 0; any other key gives -1, and that key and its value are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PurchaseProductModel::class.java
            ), emptySet(), "products"
        )

    /**
     * Looked up on the first read that lacks "products", then reused for later reads.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        reader.beginObject()
        var products: List<PurchaseProductModel>? = null
        // Bit 0 is for products; it stays set when the key is absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for products throws instead of falling back to the empty-list
                    // default.
                    products = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("products", "products", reader)
                    // Clears bit 0 to mark products as read, e.g. -1 and 0xfffffffe give
                    // 0xfffffffe.
                    mask = mask and (0xfffffffe).toInt()
                }
            }
        }
        reader.endObject()
        // True only when products was read, so the plain constructor receives a non-null list;
        // otherwise the defaults constructor supplies emptyList().
        return if (mask == (0xfffffffe).toInt()) {
            PurchaseWithBannerModel(products as List<PurchaseProductModel>)
        } else {
            val localConstructor =
                constructorRef ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // A set bit in mask makes products take its default, so the null passed is not kept.
            localConstructor.newInstance(products, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfPurchaseProductModelAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseWithBannerModel)"
}
