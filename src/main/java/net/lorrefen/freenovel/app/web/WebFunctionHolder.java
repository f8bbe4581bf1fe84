/*
 * Implements several callback interfaces at once, with the kind fixed at construction picking what
 * apply, evaluate and onPurchasesUpdated do. For kinds 0 to 9, apply turns a Throwable into a
 * Resource holding an ApiError. Other kinds in apply return an extractor's class name, list a
 * media period's track types or just cast the input. create returns the FirebaseInstallations
 * instance for a container's FirebaseApp, and createExtractors supplies a single MP4 extractor.
 * The static helpers at the end only cast or return ColorSpace constants.
 */
package net.lorrefen.freenovel.app.web;

import android.app.usage.StorageStatsManager;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallations;
import com.inmobi.media.Ah;

import java.util.ArrayList;
import java.util.List;

import r3.o0_2;

import r4.r_2;

import app.repository.TextUtils2;

import resource.ApiError;
import resource.Resource;

public final class WebFunctionHolder implements app.func.ValueMapper,
    ComponentFactory<Object>,
    Id3Decoder.FramePredicate,
    app.func.ValueConsumer<Object>,
    PurchasesUpdatedListener,
    Function<Object, Object>,
    ExtractorsFactory,
    of.a_2 {

  /**
   * Read only by apply, evaluate and onPurchasesUpdated; the other methods behave the same for
   * every kind.
   */
  public final int kind;

  public WebFunctionHolder(int kind) {
    this.kind = kind;
  }

  @Override
  public Object apply(Object obj) {
    // Kinds 0 to 9 share one body: the Throwable becomes a Resource with an ApiError whose code
    // and description both come from TextUtils2 helpers.
    switch (this.kind) {
      case 0: {
        Throwable it = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it, "it", it), TextUtils2.descriptionOf("desc", it)));
      }
      case 1: {
        Throwable it2 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it2, "it", it2), TextUtils2.descriptionOf("desc", it2)));
      }
      case 2: {
        Throwable it3 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it3, "it", it3), TextUtils2.descriptionOf("desc", it3)));
      }
      case 3: {
        Throwable it4 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it4, "it", it4), TextUtils2.descriptionOf("desc", it4)));
      }
      case 4: {
        Throwable it5 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it5, "it", it5), TextUtils2.descriptionOf("desc", it5)));
      }
      case 5: {
        Throwable it6 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it6, "it", it6), TextUtils2.descriptionOf("desc", it6)));
      }
      case 6: {
        Throwable it7 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it7, "it", it7), TextUtils2.descriptionOf("desc", it7)));
      }
      case 7: {
        Throwable it8 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it8, "it", it8), TextUtils2.descriptionOf("desc", it8)));
      }
      case 8: {
        Throwable it9 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it9, "it", it9), TextUtils2.descriptionOf("desc", it9)));
      }
      case 9: {
        Throwable it10 = (Throwable) obj;
        return new Resource(new ApiError(TextUtils2.errorCodeOf(it10, "it", it10), TextUtils2.descriptionOf("desc", it10)));
      }
      case 19: {
        // Gives the simple class name of the extractor's underlying implementation; for example,
        // one backed by Mp4Extractor yields "Mp4Extractor".
        return ((Extractor) obj).getUnderlyingImplementation().getClass().getSimpleName();
      }
      case 20: {
        // Copies the period's track groups into a list and maps each one through a kind 22
        // instance to its type. copyOf forces Lists.transform's lazy view, so the mapping runs
        // once here, and an empty array gives an empty list.
        TrackGroupArray groups = ((MediaPeriod) obj).getTrackGroups();
        List<TrackGroup> list = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
          list.add(groups.get(i));
        }
        return ImmutableList.copyOf(Lists.transform(list, new WebFunctionHolder(22)));
      }
      case 22: {
        return ((TrackGroup) obj).type;
      }
      case 23: {
        // Kind 23 and the default only cast, so an input of any other type throws
        // ClassCastException.
        return (r_2) obj;
      }
      default: {
        return (ra.o_2) obj;
      }
    }
  }

  @Override
  public void h(of.b_2 it) {
  }

  @Override
  public Object create(ComponentContainer container) {
    // The registrar's own factory is private to Firebase; this is its public way to the instance.
    return FirebaseInstallations.getInstance(container.get(FirebaseApp.class));
  }

  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    // Both branches run the same test: it accepts two fixed four-value id patterns, and the last
    // value may differ when majorVersion is 2.
    switch (this.kind) {
      case 13: {
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
            || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
      }
      default: {
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
            || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
      }
    }
  }

  @Override
  public void onPurchasesUpdated(BillingResult p0, List p1) {
    // The kind only decides which of two static receivers gets the billing result and the purchase
    // list, both passed on unchanged.
    switch (this.kind) {
      case 15: {
        Ah.b(p0, p1);
        return;
      }
      default: {
        Ah.a(p0, p1);
        return;
      }
    }
  }

  @Override
  public void accept(Object obj) {
    ((o0_2) obj).b.getClass();
  }

  @Override
  public Extractor[] createExtractors() {
    // Each call returns a new one-element array; the extractor skips subtitle parsing and emits
    // raw subtitle data instead.
    return new Extractor[]{
        new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, Mp4Extractor.FLAG_EMIT_RAW_SUBTITLE_DATA)
    };
  }

  /**
   * Like the other cast helpers, this throws ClassCastException for an object of another type and
   * returns null for null.
   */
  public static StorageStatsManager asStorageStatsManager(Object obj) { return (StorageStatsManager) obj; }

  /**
   * Returns the Display P3 named color space; srgb below returns the sRGB one.
   */
  public static ColorSpace.Named displayP3() { return ColorSpace.Named.DISPLAY_P3; }

  public static ColorSpace.Named srgb() { return ColorSpace.Named.SRGB; }

  public static AutofillId asAutofillId(Object obj) { return (AutofillId) obj; }

  public static ContentCaptureSession asContentCaptureSession(Object obj) { return (ContentCaptureSession) obj; }
}
