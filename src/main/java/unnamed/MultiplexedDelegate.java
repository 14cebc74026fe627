/*
 * One class serving as a database function, bundle decoder, event consumer, DRM session reference
 * and extractor factory. The int kind, fixed at construction, picks what each interface method
 * does. Each method switches on kind separately, so a value means different things per interface:
 * kind 3 reads a page size in apply but decodes an ExoPlaybackException in fromBundle. Values a
 * method does not list fall to its default branch. An instance is only meaningful for the
 * interface whose cases include its kind; release ignores kind entirely.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;

import java.util.Map;

   public final class MultiplexedDelegate implements Function, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory {
      /**
       * Read by every switch below. It never changes after construction.
       */
      public final int kind;

      public MultiplexedDelegate(int kind) {
         this.kind = kind;
      }

      /**
       * Kind 15 calls drmKeysRemoved and any other kind calls drmKeysRestored. The argument must
       * be a DrmSessionEventListener.EventDispatcher, or the cast throws ClassCastException.
       */
      public void accept(Object object) {
         switch (kind) {
            case 15:
               ((DrmSessionEventListener.EventDispatcher)object).drmKeysRemoved();
               break;
            default:
               ((DrmSessionEventListener.EventDispatcher)object).drmKeysRestored();
         }
      }

      /**
       * Kinds 0 to 4 treat the argument as a SupportSQLiteDatabase. Kind 5 and every other value
       * treat it as a SupportSQLiteStatement, so a wrong type throws ClassCastException. Primitive
       * results are autoboxed: kind 0 yields a Boolean, kind 3 a Long page size, kind 5 an Integer
       * row count.
       */
      public Object apply(Object object) {
         switch (kind) {
            case 0:
               return ((SupportSQLiteDatabase)object).isDbLockedByCurrentThread();
            case 1:
               return ((SupportSQLiteDatabase)object).getAttachedDbs();
            case 2:
               return ((SupportSQLiteDatabase)object).isDatabaseIntegrityOk();
            case 3:
               return ((SupportSQLiteDatabase)object).getPageSize();
            case 4:
               return ((SupportSQLiteDatabase)object).getPath();
            case 5:
               return ((SupportSQLiteStatement)object).executeUpdateDelete();
            default:
               return ((SupportSQLiteStatement)object).simpleQueryForLong();
         }
      }

      /**
       * 21 is AMR, 22 FLAC, 23 Matroska, 25 fragmented MP4, 26 AC-3 and 27 ADTS. Kind 24 and any
       * other value get TS extractors.
       */
      public Extractor[] createExtractors() {
         switch (this.kind) {
            case 21:
               return AmrExtractor.FACTORY.createExtractors();
            case 22:
               return FlacExtractor.FACTORY.createExtractors();
            case 23:
               return MatroskaExtractor.FACTORY.createExtractors();
            case 25:
               return FragmentedMp4Extractor.FACTORY.createExtractors();
            case 26:
               return Ac3Extractor.FACTORY.createExtractors();
            case 27:
               return AdtsExtractor.FACTORY.createExtractors();
            default:
               return TsExtractor.FACTORY.createExtractors();
         }
      }

      /**
       * Every branch calls the ExtractorsFactory default, which forwards to createExtractors().
       * The URI and headers are not consulted, and kind still picks the format through the
       * no-argument method.
       */
      public Extractor[] createExtractors(Uri uri, Map map) {
         switch (this.kind) {
            case 21:
               return ExtractorsFactory.super.createExtractors(uri, map);
            case 22:
               return ExtractorsFactory.super.createExtractors(uri, map);
            case 23:
               return ExtractorsFactory.super.createExtractors(uri, map);
            case 25:
               return ExtractorsFactory.super.createExtractors(uri, map);
            case 26:
               return ExtractorsFactory.super.createExtractors(uri, map);
            case 27:
               return ExtractorsFactory.super.createExtractors(uri, map);
            default:
               return ExtractorsFactory.super.createExtractors(uri, map);
         }
      }

      /**
       * Kinds 3 to 14 use the matching CREATOR; for example, kind 10 decodes a Rating. Kind 15 and
       * any other value decode an AdPlaybackState.
       */
      public Bundleable fromBundle(Bundle bundle) {
         switch (kind) {
            case 3:
               return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 4:
               return Format.CREATOR.fromBundle(bundle);
            case 5:
               return MediaItem.CREATOR.fromBundle(bundle);
            case 6:
               return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 7:
               return MediaMetadata.CREATOR.fromBundle(bundle);
            case 8:
               return PlaybackException.CREATOR.fromBundle(bundle);
            case 9:
               return Player.Commands.CREATOR.fromBundle(bundle);
            case 10:
               return Rating.CREATOR.fromBundle(bundle);
            case 11:
               return Timeline.CREATOR.fromBundle(bundle);
            case 12:
               return Timeline.Window.CREATOR.fromBundle(bundle);
            case 13:
               return Tracks.Group.CREATOR.fromBundle(bundle);
            case 14:
               return AudioAttributes.CREATOR.fromBundle(bundle);
            default:
               return AdPlaybackState.CREATOR.fromBundle(bundle);
         }
      }

      /**
       * Forwards to the shared EMPTY reference whatever the kind.
       */
      public void release() {
         DrmSessionManager.DrmSessionReference.EMPTY.release();
      }
   }
