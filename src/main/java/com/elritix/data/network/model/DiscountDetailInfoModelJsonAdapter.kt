/*
 * Converts DiscountDetailInfoModel to and from JSON with Moshi. fromJson reads the object once,
 * matches each key against a fixed options table and hands the value to a per-type adapter. It
 * also clears one mask bit for every defaulted property it sees. At the end it calls the
 * constructor directly when every defaulted key appeared; otherwise it calls the Kotlin defaults
 * constructor through reflection with that mask. toJson writes all seventeen keys in the order of
 * the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailInfoModel>() {

	/**
	 * A name's index in this list is its branch number in fromJson's when. For indices 3 to 14 it
	 * is also the mask bit that branch clears. Reordering or inserting a name shifts every one of
	 * these mappings.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"product_id", "price", "currency", "discount", "discount_desc", "is_bought", "expiry_time", "average_reduction", "total_reduction_coin", "total_reduction_replace_text", "buy_image_url", "bought_image_url", "rule_desc", "discount_rank", "privileges", "banner", "tj")

	/**
	 * One String adapter serves all eight string properties. In the same way, the Int adapter
	 * serves price, discount and totalReductionCoin.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "price")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBought")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expiryTime")

	private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(TypesHelper.newParameterizedType(List::class.java, DiscountRankModel::class.java), emptySet(), "discountRank")

	private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(TypesHelper.newParameterizedType(List::class.java, PrivilegeModel::class.java), emptySet(), "privileges")

	private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> = moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

	private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> = moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

	@Volatile
	private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

	/**
	 * Required properties are checked only after endObject. When several are missing, the first
	 * one in constructor parameter order is reported.
	 */
	override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {
		var productId: String? = null
		var price: Int? = null
		var currencyCode: String? = null
		// Primitive defaulted properties start at 0, false or 0L instead of null. The reflective
		// constructor takes primitive parameters, and newInstance cannot unbox a null. While the
		// property's mask bit is still set, this placeholder is ignored.
		var discount: Int? = 0
		// String and list properties with defaults may stay null until they are read. If their key
		// is absent, their mask bit stays set and the defaults constructor replaces the null with
		// the declared value.
		var discountDesc: String? = null
		var isBought: Boolean? = false
		var expiryTime: Long? = 0L
		var averageReduction: String? = null
		var totalReductionCoin: Int? = 0
		var totalReplaceText: String? = null
		var buyImageUrl: String? = null
		var boughtImageUrl: String? = null
		var ruleDesc: String? = null
		var discountRank: List<DiscountRankModel>? = null
		var privileges: List<PrivilegeModel>? = null
		var banner: DialogRecommendBannerModel? = null
		var recommends: StoreRecommendModel? = null
		// Starts with every bit set, and reading the property at constructor position n clears bit
		// n. Example: if every defaulted key except discount_desc (bit 4) appears, the mask ends
		// as 0xffff8017 instead of 0xffff8007.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					// Keys not in the options table are skipped together with their value,
					// including nested objects, so extra fields do not make parsing fail.
					reader.skipName()
					reader.skipValue()
				}
				// An explicit JSON null throws here, even for a property that has a default,
				// because the default applies only when the key is absent. A repeated key
				// overwrites the earlier value, and clearing its mask bit again changes nothing.
				0 -> productId = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("productId", "product_id", reader)
				1 -> price = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
				2 -> currencyCode = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currencyCode", "currency", reader)
				3 -> {
					discount = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("discount", "discount", reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					discountDesc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("discountDesc", "discount_desc", reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					isBought = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isBought", "is_bought", reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
				6 -> {
					expiryTime = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("expiryTime", "expiry_time", reader)
					mask0 = mask0 and 0xffffffbf.toInt()
				}
				7 -> {
					averageReduction = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("averageReduction", "average_reduction", reader)
					mask0 = mask0 and 0xffffff7f.toInt()
				}
				8 -> {
					totalReductionCoin = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
					mask0 = mask0 and 0xfffffeff.toInt()
				}
				9 -> {
					totalReplaceText = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("totalReplaceText", "total_reduction_replace_text", reader)
					mask0 = mask0 and 0xfffffdff.toInt()
				}
				10 -> {
					buyImageUrl = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("buyImageUrl", "buy_image_url", reader)
					mask0 = mask0 and 0xfffffbff.toInt()
				}
				11 -> {
					boughtImageUrl = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("boughtImageUrl", "bought_image_url", reader)
					mask0 = mask0 and 0xfffff7ff.toInt()
				}
				12 -> {
					ruleDesc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ruleDesc", "rule_desc", reader)
					mask0 = mask0 and 0xffffefff.toInt()
				}
				13 -> {
					discountRank = this.listOfDiscountRankModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("discountRank", "discount_rank", reader)
					mask0 = mask0 and 0xffffdfff.toInt()
				}
				14 -> {
					privileges = this.listOfPrivilegeModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("privileges", "privileges", reader)
					mask0 = mask0 and 0xffffbfff.toInt()
				}
				// Like the first three properties, banner and recommends are required and have no
				// mask bit.
				15 -> banner = this.dialogRecommendBannerModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("banner", "banner", reader)
				16 -> recommends = this.storeRecommendModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("recommends", "tj", reader)
			}
		}
		reader.endObject()
		// 0xffff8007 is -1 with bits 3 to 14 cleared, which means all twelve defaulted keys were
		// read. Every defaulted local then holds a real value, so the casts cannot fail and the
		// ordinary constructor is called without reflection.
		if (mask0 == 0xffff8007.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			@Suppress("UNCHECKED_CAST")
			return DiscountDetailInfoModel(
				productId = productId ?: throw JsonExceptions.missingProperty("productId", "product_id", reader),
				price = price ?: throw JsonExceptions.missingProperty("price", "price", reader),
				currencyCode = currencyCode ?: throw JsonExceptions.missingProperty("currencyCode", "currency", reader),
				discount = discount as Int,
				discountDesc = discountDesc as String,
				isBought = isBought as Boolean,
				expiryTime = expiryTime as Long,
				averageReduction = averageReduction as String,
				totalReductionCoin = totalReductionCoin as Int,
				totalReplaceText = totalReplaceText as String,
				buyImageUrl = buyImageUrl as String,
				boughtImageUrl = boughtImageUrl as String,
				ruleDesc = ruleDesc as String,
				discountRank = discountRank as List<DiscountRankModel>,
				privileges = privileges as List<PrivilegeModel>,
				banner = banner ?: throw JsonExceptions.missingProperty("banner", "banner", reader),
				recommends = recommends ?: throw JsonExceptions.missingProperty("recommends", "tj", reader)
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("RemoveExplicitTypeArguments")
			val localConstructor: Constructor<DiscountDetailInfoModel> = this.constructorRef ?:
					DiscountDetailInfoModel::class.java.getDeclaredConstructor(String::class.java,
	    Int::class.javaPrimitiveType,
	    String::class.java,
	    Int::class.javaPrimitiveType,
	    String::class.java,
	    Boolean::class.javaPrimitiveType,
	    Long::class.javaPrimitiveType,
	    String::class.java,
	    Int::class.javaPrimitiveType,
	    String::class.java,
	    String::class.java,
	    String::class.java,
	    String::class.java,
	    List::class.java,
	    List::class.java,
	    DialogRecommendBannerModel::class.java,
	    StoreRecommendModel::class.java,
	    Int::class.javaPrimitiveType,
	    JsonExceptions.defaultConstructorMarker).also { this.constructorRef = it }
			// Arguments follow the declared parameter order, then the mask, then null for the
			// trailing marker parameter. Each set bit in the mask makes the defaults constructor
			// substitute the declared default at that position. The getDeclaredConstructor
			// signature above must list the same seventeen types plus Int and the marker class, or
			// the lookup fails.
			return localConstructor.newInstance(
	productId ?: throw JsonExceptions.missingProperty("productId", "product_id", reader),
	price ?: throw JsonExceptions.missingProperty("price", "price", reader),
	currencyCode ?: throw JsonExceptions.missingProperty("currencyCode", "currency", reader),
	discount,
	discountDesc,
	isBought,
	expiryTime,
	averageReduction,
	totalReductionCoin,
	totalReplaceText,
	buyImageUrl,
	boughtImageUrl,
	ruleDesc,
	discountRank,
	privileges,
	banner ?: throw JsonExceptions.missingProperty("banner", "banner", reader),
	recommends ?: throw JsonExceptions.missingProperty("recommends", "tj", reader),
	mask0,
	null
			)
		}
	}

	/**
	 * A null value throws NullPointerException instead of being written as JSON null. Defaults are
	 * written like any other value, so the output always holds all seventeen keys.
	 */
	override fun toJson(writer: JsonWriter, value: DiscountDetailInfoModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("product_id")
		this.stringAdapter.toJson(writer, value.productId)
		writer.name("price")
		this.intAdapter.toJson(writer, value.price)
		writer.name("currency")
		this.stringAdapter.toJson(writer, value.currencyCode)
		writer.name("discount")
		this.intAdapter.toJson(writer, value.discount)
		writer.name("discount_desc")
		this.stringAdapter.toJson(writer, value.discountDesc)
		writer.name("is_bought")
		this.booleanAdapter.toJson(writer, value.isBought)
		writer.name("expiry_time")
		this.longAdapter.toJson(writer, value.expiryTime)
		writer.name("average_reduction")
		this.stringAdapter.toJson(writer, value.averageReduction)
		writer.name("total_reduction_coin")
		this.intAdapter.toJson(writer, value.totalReductionCoin)
		writer.name("total_reduction_replace_text")
		this.stringAdapter.toJson(writer, value.totalReplaceText)
		writer.name("buy_image_url")
		this.stringAdapter.toJson(writer, value.buyImageUrl)
		writer.name("bought_image_url")
		this.stringAdapter.toJson(writer, value.boughtImageUrl)
		writer.name("rule_desc")
		this.stringAdapter.toJson(writer, value.ruleDesc)
		writer.name("discount_rank")
		this.listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
		writer.name("privileges")
		this.listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
		writer.name("banner")
		this.dialogRecommendBannerModelAdapter.toJson(writer, value.banner)
		writer.name("tj")
		this.storeRecommendModelAdapter.toJson(writer, value.recommends)
		writer.endObject()
	}

	/**
	 * The capacity of 45 equals the length of the fixed label, so the builder never has to grow.
	 */
	override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(DiscountDetailInfoModel)")
  }
}
