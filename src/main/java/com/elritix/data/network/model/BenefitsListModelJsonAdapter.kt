/*
 * Converts BenefitsListModel objects to and from JSON objects with 21 fixed keys, using Moshi
 * readers and writers. fromJson matches each key against the options table and reads its value
 * with one of three shared Int, String or Long adapters. A null value is rejected, and reading a
 * key clears that key's bit in a mask. After the object ends, the mask picks either the primary
 * constructor or a reflectively found default-arguments constructor, which is cached in
 * constructorRef. toJson writes every property under its key, in the same order as the options
 * table.
 */
package com.elritix.data.network.model

import app.jsonutil.JsonExceptions
import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsListModel>() {
@Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null
    /**
     * The position of a key here is the index selectName returns, so index n drives when-branch n
     * and mask bit n (1 shl n). Reordering or inserting a key shifts all three together, and the
     * bit constants in fromJson must then follow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "unit", "reward_value", "status_code", "task_name", "desc", "icon", "max", "progress", "progress_unit", "action_name", "action", "ad_type", "ad_id", "deep_link", "task_type", "task_group_id", "task_reuse_num", "task_finish_num", "task_seconds", "read_chapter_num")

    /**
     * One adapter per value type is shared by every property of that type. The name passed in init
     * labels only the first property that uses it, and Moshi uses it only in error messages.
     */
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>

    init{
        val emptySet = emptySet<Annotation>()
        intAdapter= moshi.adapter(Int::class.javaPrimitiveType, emptySet, "id")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "unit")
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet, "taskSeconds")
    }


    /**
     * Keys may arrive in any order. A repeated key is read again, so its last value wins and its
     * bit stays cleared. Unknown keys are skipped. A key present with a JSON null throws, while an
     * absent key falls back to the model's default.
     */
    override fun fromJson(reader: JsonReader): BenefitsListModel {
        reader.beginObject();
        // Starts with all 32 bits set. Branch n clears bit n, so any bit still set among the low
        // 21 marks a property missing from the JSON. Bits 21 to 31 are never touched.
        var mask0 = -1;
        // The Int and Long locals start at 0 rather than null. On the reflective path, an absent
        // property then still passes a value that newInstance can unbox into a primitive
        // parameter. The constructor discards that value because the property's mask bit is set.
        var id:Int?=0;
        var unit:String?=null;
        var rewardValue:Int?=0;
        var statusCode:String?=null;
        var taskName:String?=null;
        var desc:String?=null;
        var icon:String?=null;
        var max:Int?=0;
        var progress:Int?=0;
        var progressUnit:String?=null;
        var actionName:String?=null;
        var action:String?=null;
        var adType:Int?=0;
        var adId:String?=null;
        var deepLink:String?=null;
        var taskType:Int?=0;
        var groupId:Int?=0;
        var taskReuseNum:Int?=0;
        var taskFinishNum:Int?=0;
        var taskSeconds:Long?=0;
        var readChapterNum:Int?=0;
        while(reader.hasNext())
        {
            when(reader.selectName(options))
            {
                -1->
                {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value, or the reader would be out of step.
                    reader.skipName()
                    reader.skipValue()
                }

                0-> {
                    id=intAdapter.fromJson(reader)
                    // Every property of the model is non-null, so a JSON null is rejected here.
                    // The error gives both the Kotlin and JSON names, so it is reported at the
                    // offending key instead of failing later in the constructor.
                    if(id==null)
                    {
                        throw JsonExceptions.unexpectedNull("id","id",reader)
                    }
                    // 1.inv() is all ones except bit 0, so the and clears only the id bit. The
                    // following branches do the same with 2, 4, 8 and so on, up to 0x100000 for
                    // bit 20.
                    mask0=mask0 and 1.inv()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader)
                    if(unit==null)
                    {
                        throw JsonExceptions.unexpectedNull("unit","unit",reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    rewardValue=intAdapter.fromJson(reader)
                    if(rewardValue==null)
                    {
                        throw JsonExceptions.unexpectedNull("rewardValue","reward_value",reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    statusCode= stringAdapter.fromJson(reader)
                    if(statusCode==null)
                    {
                        throw JsonExceptions.unexpectedNull("statusCode","status_code",reader)

                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader)
                    if(taskName==null)
                    {
                        throw JsonExceptions.unexpectedNull("taskName","task_name",reader)

                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc= stringAdapter.fromJson(reader)
                    if(desc==null)
                    {
                        throw JsonExceptions.unexpectedNull("desc","desc",reader)

                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader)
                    if(icon==null)
                    {
                        throw JsonExceptions.unexpectedNull("icon","icon",reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    max = intAdapter.fromJson(reader)
                    if(max==null)
                    {
                        throw JsonExceptions.unexpectedNull("max","max",reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader)
                    if(progress==null)
                    {
                        throw JsonExceptions.unexpectedNull("progress","progress",reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    progressUnit = stringAdapter.fromJson(reader)
                    if(progressUnit==null)
                    {
                        throw JsonExceptions.unexpectedNull("progressUnit","progress_unit",reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader)
                    if(actionName==null)
                    {
                        throw JsonExceptions.unexpectedNull("actionName","action_name",reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader)
                    if(action==null)
                    {
                        throw JsonExceptions.unexpectedNull("action","action",reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    adType = intAdapter.fromJson(reader)
                    if(adType==null)
                    {
                        throw JsonExceptions.unexpectedNull("adType","ad_type",reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    adId = stringAdapter.fromJson(reader)
                    if(adId==null)
                    {
                        throw JsonExceptions.unexpectedNull("adId","ad_id",reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if(deepLink==null)
                    {
                        throw JsonExceptions.unexpectedNull("deepLink","deep_link",reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    taskType= intAdapter.fromJson(reader)
                    if(taskType==null)
                    {
                        throw JsonExceptions.unexpectedNull("taskType","task_type",reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    groupId = intAdapter.fromJson(reader)
                    if(groupId==null)
                    {
                        throw JsonExceptions.unexpectedNull("groupId","task_group_id",reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17-> {
                    taskReuseNum = intAdapter.fromJson(reader)
                    if(taskReuseNum==null)
                    {
                        throw JsonExceptions.unexpectedNull("taskReuseNum","task_reuse_num",reader)
                    }
                    mask0 = mask0 and  0x20000.inv()
                }
                18 -> {
                    taskFinishNum = intAdapter.fromJson(reader)
                    if(taskFinishNum==null)
                    {
                        throw JsonExceptions.unexpectedNull("taskFinishNum","task_finish_num",reader)
                    }
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    taskSeconds = longAdapter.fromJson(reader)
                    if(taskSeconds==null)
                    {
                        throw JsonExceptions.unexpectedNull("taskSeconds","task_seconds",reader)
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
                20->{
                    readChapterNum = intAdapter.fromJson(reader)
                    if(readChapterNum==null)
                    {
                        throw JsonExceptions.unexpectedNull("readChapterNum","read_chapter_num",reader)
                    }
                    mask0 = mask0 and 0x100000.inv()
                }

            }
        }

        // Runs after the loop so the reader is left past the object's closing brace, ready for
        // whatever value the caller reads next.
        reader.endObject()
        // All 21 properties were read, so the primary constructor can be used directly
        if(mask0==0xffe00000.toInt())
        {
            // The !! and as casts cannot fail on this path: every branch was taken, and each
            // assigned a non-null value before clearing its bit.
            return BenefitsListModel(id!!,unit as String,rewardValue!!,statusCode as String,taskName as String,desc as String,icon as String,max!!,progress!!,progressUnit as String,actionName as String,action as String,adType!!,adId as String,deepLink as String,taskType!!,groupId!!,taskReuseNum!!,taskFinishNum!!,taskSeconds!!,readChapterNum!!)
        }
        else{
            // Reached when at least one key was missing. For example, JSON lacking only
            // task_seconds leaves bit 19 set, so mask0 is 0xffe80000 rather than 0xffe00000. The
            // model's default then replaces the local's 0 for taskSeconds.
            var constructor = this.constructorRef
            if (constructor == null) {
               // The 21 property types, then an Int and the marker class, match the constructor
               // Kotlin generates for default arguments. In that constructor, a set mask bit means
               // the parameter's default is used. The type order must follow the model's primary
               // constructor exactly, or the lookup fails or binds values to the wrong parameters.
               constructor = BenefitsListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor;

            }
            // Arguments go in constructor order, followed by mask0 and null in the marker slot.
            // Unread String locals are passed as null, and unread numbers as 0. Both are then
            // replaced by defaults, because their bits are set.
            return constructor.newInstance( id,unit,rewardValue,
                statusCode,taskName,desc,
                icon,max,progress,
                progressUnit,actionName,action,
                adType,adId,deepLink,
                taskType,groupId,taskReuseNum,
                taskFinishNum,taskSeconds,readChapterNum,mask0,null);

        }



    }

    override fun toJson(writer: JsonWriter, value: BenefitsListModel?) {
        // A null model is refused rather than written as JSON null. Writing nullable values needs
        // the wrapper named in the message.
        if(value == null){throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
        // Every property is written, including those still holding defaults. The output therefore
        // always carries all 21 keys, so reading it back through fromJson takes the
        // direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer,value.id)
        writer.name("unit")
        stringAdapter.toJson(writer,value.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer,value.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer,value.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer,value.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer,value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer,value.icon)
        writer.name("max")
        intAdapter.toJson(writer,value.max)
        writer.name("progress")
        intAdapter.toJson(writer,value.progress)
        writer.name("progress_unit")
        stringAdapter.toJson(writer,value.progressUnit)
        writer.name("action_name")
        stringAdapter.toJson(writer,value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer,value.action)
        writer.name("ad_type")
        intAdapter.toJson(writer,value.adType)
        writer.name("ad_id")
        stringAdapter.toJson(writer,value.adId)
        writer.name("deep_link")
        stringAdapter.toJson(writer,value.deepLink)
        writer.name("task_type")
        intAdapter.toJson(writer,value.taskType)
        writer.name("task_group_id")
        intAdapter.toJson(writer,value.groupId)
        writer.name("task_reuse_num")
        intAdapter.toJson(writer,value.taskReuseNum)
        writer.name("task_finish_num")
        intAdapter.toJson(writer,value.taskFinishNum)
        writer.name("task_seconds")
        longAdapter.toJson(writer,value.taskSeconds)
        writer.name("read_chapter_num")
        intAdapter.toJson(writer,value.readChapterNum)
        writer.endObject()

    }

    override fun toString(): String{
        // 39 is the character count of the label text passed alongside it.
        return StaticHelpers.buildString(39,"GeneratedJsonAdapter(BenefitsListModel)")

    }
}
