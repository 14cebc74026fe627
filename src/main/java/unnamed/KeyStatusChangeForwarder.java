package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.List;

   /**
    * Adapts the framework key-status callback to the player's listener interface.
    */
   public final class KeyStatusChangeForwarder implements MediaDrm.OnKeyStatusChangeListener {
      public final FrameworkMediaDrm mediaDrm;
      public final ExoMediaDrm.OnKeyStatusChangeListener listener;

      public KeyStatusChangeForwarder(FrameworkMediaDrm mediaDrm, ExoMediaDrm.OnKeyStatusChangeListener listener) {
         this.mediaDrm = mediaDrm;
         this.listener = listener;
      }

      public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List keyInfo, boolean hasNewUsableKey) {
         // Forwards every framework argument unchanged, together with the stored drm wrapper and
         // listener.
         FrameworkMediaDrm.a(this.mediaDrm, this.listener, mediaDrm, sessionId, keyInfo, hasNewUsableKey);
      }
   }
