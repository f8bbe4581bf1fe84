/*
 * Bundles many unrelated deferred computations into one callable. invoke picks a branch by kind,
 * casts target to the type that branch expects and returns its result, so a target that does not
 * match its kind fails with ClassCastException. The branches look up a system service, create or
 * reuse update-manager objects, build serial descriptors, fetch ViewModels under their default
 * keys, build a brush shader and fire a timer callback. Only kinds 0 to 9 are listed, so any other
 * kind runs the last branch, which expects a MissionAdsGroupItem.
 */
package app.support

import accountpage.AccountPageFragment
import accountpage.AccountPageViewModel
import android.app.NotificationManager
import builders.BuildAction
import common.ModelProvider
import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.PolymorphicKinds
import descriptors.StructureKinds
import geometry.PackedSize
import group.deny.common.FCMService
import group.mix.ad.fragment.ViewModelFactory
import internals.DescriptorUtils
import internals.SingletonSerializer
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor
import net.lorrefen.freenovel.app.feedback.submit.SubmitAction
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionAdsGroupItem
import net.lorrefen.freenovel.app.settings.account.AccountAction
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import net.lorrefen.freenovel.view.actiondialog.viewmodel.ActionTypeSixViewModel
import provider.UpdateManagerProvider
import serializers.BaseClassSerializer
import spans.BrushSpan
import updater.ManagerHolder

class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : en.a_2<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.inmobi.media.vn_2.a(target as com.inmobi.media.vn_2)
            1 -> run {
                val context = target as FCMService
                context.applicationContext.getSystemService("notification") as NotificationManager
            }
            2 -> run {
                val appContext = (target as ManagerHolder).context
                // Locking on the class object means concurrent callers create the shared static
                // instance at most once, and every later call reuses it. The application context
                // is used when available, with the holder's own context as the fallback.
                val holder = synchronized(com.google.android.play.core.appupdate.c_2::class.java) {
                    if (com.google.android.play.core.appupdate.c_2.a == null) {
                        val context = appContext.applicationContext ?: appContext
                        com.google.android.play.core.appupdate.c_2.a = androidx.compose.animation.d1_2(
                            androidx.media3.exoplayer.h1_2(context, 0.toByte())
                        )
                    }
                    com.google.android.play.core.appupdate.c_2.a
                }
                (holder.b as UpdateManagerProvider).provide() as com.google.android.play.core.appupdate.b_2
            }
            3 -> run {
                val serializer = target as BaseClassSerializer
                // The polymorphic descriptor has OPEN kind and no element descriptors; wrapping it
                // in ContextualDescriptor with the serializer's base class ties the result to that
                // base class.
                val descriptor = com.google.android.play.core.appupdate.c_2.k(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.OPEN,
                    arrayOf<SerialDescriptor>(),
                    SubmitAction(serializer, 29)
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            // Takes the classifier of the first type in the list, so an empty list throws
            // IndexOutOfBoundsException.
            4 -> ((target as ArrayList<*>)[0] as KType).classifier
            5 -> run {
                val dialogType6 = target as DialogType6
                val userActionPopDetail = dialogType6.mActionDetail
                val factoryProducer = ViewModelFactory(userActionPopDetail)
                val viewModelStore = dialogType6.viewModelStore
                val defaultCreationExtras = dialogType6.defaultViewModelCreationExtras
                val viewModel = ModelProvider(viewModelStore, factoryProducer, defaultCreationExtras)
                val modelClass = ActionTypeSixViewModel::class
                // The key is the default-key prefix plus the class's qualified name, matching the
                // key format of androidx ViewModelProvider's default lookups; the factory is built
                // from the dialog's mActionDetail.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel.getModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                ) as ActionTypeSixViewModel
            }
            6 -> run {
                val descriptor = target as DescriptorImpl
                DescriptorUtils.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            // Builds the descriptor for kotlin.Unit as an object kind with no elements, passing
            // the singleton serializer to the builder action.
            7 -> com.google.android.play.core.appupdate.c_2.k(
                "kotlin.Unit",
                StructureKinds.OBJECT,
                arrayOf<SerialDescriptor>(),
                BuildAction(target as SingletonSerializer, 3)
            )
            8 -> run {
                val viewModelCreator = target as AccountPageFragment
                // Same lookup pattern as kind 5, here for AccountPageViewModel with a factory
                // built as AccountAction(10).
                val factory = AccountAction(10)
                val store = viewModelCreator.viewModelStore
                val defaultCreationExtras = viewModelCreator.defaultViewModelCreationExtras
                val viewModelProvider = ModelProvider(store, factory, defaultCreationExtras)
                val modelClass = AccountPageViewModel::class
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                viewModelProvider.getModel(
                    modelClass,
                    key.plus(modelClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))
                ) as AccountPageViewModel
            }
            9 -> run {
                val span = target as BrushSpan
                // A shader is created only when the stored size is specified and not empty;
                // otherwise the result is null, so callers must handle a missing shader.
                val sizeState = span.sizeState
                // a packed value with NaN in both halves marks an unspecified size
                if (((sizeState as androidx.compose.runtime.n2_2<*>).value as PackedSize).packedValue != 9205357640488583168L
                    && !PackedSize.isEmpty(((sizeState as androidx.compose.runtime.n2_2<*>).value as PackedSize).packedValue)
                ) {
                    span.brush.createShader(((sizeState as androidx.compose.runtime.n2_2<*>).value as PackedSize).packedValue)
                } else {
                    null
                }
            }
            else -> run {
                // A null timer-finished listener is skipped, and either way the branch returns
                // Unit.
                val onTimerFinishedListener = (target as MissionAdsGroupItem).timerFinishedListener
                if (onTimerFinishedListener != null) {
                    onTimerFinishedListener.invoke()
                }
                Unit
            }
        }
    }
}
