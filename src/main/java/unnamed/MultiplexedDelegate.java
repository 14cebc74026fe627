package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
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
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

import java.lang.reflect.Constructor;
import java.util.Map;

   /**
    * One class implements many single-method interfaces, and kind chooses the behaviour of each. A
    * kind only has meaning for the interface it was created for, and the same number means
    * different things in different methods. An unlisted kind takes the default branch of each
    * switch.
    */
   public final class MultiplexedDelegate implements Function, Interpolator, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, ListenerSet.Event, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate {
      public final int kind;

      public MultiplexedDelegate(int kind) {
         this.kind = kind;
      }

      /**
       * Kind 15 reports keys removed and any other kind reports keys restored. The argument is
       * cast, so a different type throws ClassCastException.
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
       * Kinds 0 to 4 expect a SupportSQLiteDatabase and every other kind expects a
       * SupportSQLiteStatement. Primitive results are boxed, and a wrong argument type throws
       * ClassCastException.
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
       * Kind 24 is not listed, so it and every other unlisted kind get the default extractors.
       */
      public Extractor[] createExtractors() {
         switch (this.kind) {
            case 21:
               return AmrExtractor.a();
            case 22:
               return FlacExtractor.a();
            case 23:
               return MatroskaExtractor.a();
            case 25:
               return FragmentedMp4Extractor.a();
            case 26:
               return Ac3Extractor.a();
            case 27:
               return AdtsExtractor.a();
            default:
               return TsExtractor.a();
         }
      }

      /**
       * Every branch makes the same call, so the result does not depend on kind.
       */
      public Extractor[] createExtractors(Uri uri, Map map) {
         switch (this.kind) {
            case 21:
               return ExtractorFactories.createExtractors(this, uri, map);
            case 22:
               return ExtractorFactories.createExtractors(this, uri, map);
            case 23:
               return ExtractorFactories.createExtractors(this, uri, map);
            case 25:
               return ExtractorFactories.createExtractors(this, uri, map);
            case 26:
               return ExtractorFactories.createExtractors(this, uri, map);
            case 27:
               return ExtractorFactories.createExtractors(this, uri, map);
            default:
               return ExtractorFactories.createExtractors(this, uri, map);
         }
      }

      public boolean evaluate(int frameIndex, int id1, int id2, int majorVersion, int minorVersion) {
         // Ignores kind, so every instance evaluates frames the same way.
         return Mp3Extractor.b(frameIndex, id1, id2, majorVersion, minorVersion);
      }

      /**
       * Kinds 3 to 14 each choose a type to rebuild from the bundle. Every other kind, including 0
       * to 2, takes the default.
       */
      public Bundleable fromBundle(Bundle bundle) {
         switch (kind) {
            case 3:
               return ExoPlaybackException.a(bundle);
            case 4:
               return Format.a(bundle);
            case 5:
               return MediaItem.a(bundle);
            case 6:
               return MediaItem.LiveConfiguration.a(bundle);
            case 7:
               return MediaMetadata.a(bundle);
            case 8:
               // This type is rebuilt through its constructor rather than a static factory.
               return new PlaybackException(bundle);
            case 9:
               return Player.Commands.a(bundle);
            case 10:
               return Rating.a(bundle);
            case 11:
               return Timeline.a(bundle);
            case 12:
               return Timeline.Window.a(bundle);
            case 13:
               return Tracks.Group.a(bundle);
            case 14:
               return AudioAttributes.a(bundle);
            default:
               return AdPlaybackState.a(bundle);
         }
      }

      public Constructor getConstructor() {
         // Ignores kind.
         return DefaultExtractorsFactory.a();
      }

      public float getInterpolation(float x) {
         // Kinds 0 and 1 pick their own curves. Any other kind uses the last.
         switch (kind) {
            case 0:
               return Transition.d(x);
            case 1:
               return Transition.b(x);
            default:
               return Transition.h(x);
         }
      }

      public void invoke(Object object) {
         // The switch has only a default branch, so every kind sends the seek callback.
         switch (kind) {
            default:
               ((Player.Listener)object).onSeekProcessed();
         }
      }

      public void release() {
         // Ignores kind and delegates to a shared releaser.
         ResourceReleaser.release();
      }
   }
