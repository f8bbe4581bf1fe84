/*
 * Converts TopicBookModel to and from JSON with Moshi by matching each JSON key to a constructor
 * argument. fromJson walks the object once, reading each value through one of three shared
 * delegate adapters and clearing one bit of mask0 for every key it sees. After the object closes,
 * the mask decides between the plain constructor and the reflective defaults constructor cached in
 * constructorRef, which fills in absent arguments. toJson writes every property back under the
 * same keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class TopicBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicBookModel>() {
  /**
   * Key order is the contract with fromJson: selectName returns a key's index in this list, so
   * index 3 is topic_book_name and bit 0x0008 of mask0. Inserting or reordering keys means
   * renumbering the when branches and their bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_id", "book_id",
      "topic_book_name", "class_id", "book_intro", "book_short_intro", "sequence", "label",
      "book_name", "class_name", "book_subclass", "book_status", "wordCount", "book_cover",
      "vote_number", "read_num", "user_num")

  /**
   * One Int adapter is shared by all ten Int properties, and the String adapter below by all seven
   * String properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topicBookName")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  /**
   * Filled on the first use of the defaults path. Two threads racing here only look the
   * constructor up twice and store the same one.
   */
  @Volatile
  private var constructorRef: Constructor<TopicBookModel>? = null

  override fun fromJson(reader: JsonReader): TopicBookModel {
    // Bit n stands for options index n. It starts set, meaning absent so the default is used, and
    // is cleared when that key is read. Only bits 0 to 17 are used, so the upper 14 stay set.
    var mask0 = -1
    // Int placeholders start at 0 rather than null because they are passed to the reflective
    // constructor even when absent, and Constructor.newInstance rejects null for a primitive
    // parameter. The constructor ignores the value because that argument's mask bit is still set.
    var id: Int? = 0
    var topicId: Int? = 0
    var bookId: Int? = 0
    var topicBookName: String? = null
    var classId: Int? = 0
    var intro: String? = null
    var shortIntro: String? = null
    var sequence: Int? = 0
    var label: String? = null
    var name: String? = null
    var className: String? = null
    var bookSubclass: String? = null
    var status: Int? = 0
    var wordCount: Int? = 0
    var cover: ImageModel? = null
    var voteNumber: Int? = 0
    var readNumber: Int? = 0
    var userNum: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped together with their value, so the reader stays
          // aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws at once, naming the property, the JSON key
          // and the reader position, instead of falling back to the default. A repeated key simply
          // overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          topicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId", "topic_id", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          topicBookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicBookName",
              "topic_book_name", reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro",
              "book_short_intro", reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence", "sequence", reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name",
              reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          bookSubclass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookSubclass",
              "book_subclass", reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          // book_cover is the only key that may be null. An explicit null still clears bit 0x4000,
          // so it is stored as given rather than defaulted.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNumber", "vote_number",
              reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber", "read_num", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          userNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNum", "user_num", reader)
          mask0 = mask0 and 0x20000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 is -1 with bits 0 to 17 cleared, meaning all 18 keys were seen. For example, JSON
    // with only id and book_name clears bits 0 and 9, leaving 0xfffffdfe, so the else branch runs.
    if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TopicBookModel(
          id = id as Int,
          topicId = topicId as Int,
          bookId = bookId as Int,
          topicBookName = topicBookName as String,
          classId = classId as Int,
          intro = intro as String,
          shortIntro = shortIntro as String,
          sequence = sequence as Int,
          label = label as String,
          name = name as String,
          className = className as String,
          bookSubclass = bookSubclass as String,
          status = status as Int,
          wordCount = wordCount as Int,
          cover = cover,
          voteNumber = voteNumber as Int,
          readNumber = readNumber as Int,
          userNum = userNum as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TopicBookModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          ImageModel::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow declaration order, then mask0 and null for the marker, matching the
      // looked-up signature of 18 property types, an Int mask and the marker class. The
      // constructor applies its own default to every argument whose bit is still set.
      return localConstructor.newInstance(
          id,
          topicId,
          bookId,
          topicBookName,
          classId,
          intro,
          shortIntro,
          sequence,
          label,
          name,
          className,
          bookSubclass,
          status,
          wordCount,
          cover,
          voteNumber,
          readNumber,
          userNum,
          mask0,
          null
      )
    }
  }

  /**
   * A null model throws instead of being written as JSON null. Callers that need nulls wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TopicBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 18 keys in options order and hands book_cover to the nullable adapter even when
    // it is null. Reading this output back with every key present therefore takes the
    // direct-constructor path.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("topic_id")
    intAdapter.toJson(writer, value_.topicId)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("topic_book_name")
    stringAdapter.toJson(writer, value_.topicBookName)
    writer.name("class_id")
    intAdapter.toJson(writer, value_.classId)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("book_short_intro")
    stringAdapter.toJson(writer, value_.shortIntro)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("book_subclass")
    stringAdapter.toJson(writer, value_.bookSubclass)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("wordCount")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("vote_number")
    intAdapter.toJson(writer, value_.voteNumber)
    writer.name("read_num")
    intAdapter.toJson(writer, value_.readNumber)
    writer.name("user_num")
    intAdapter.toJson(writer, value_.userNum)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type; 36 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TopicBookModel").append(')')
    }
}
