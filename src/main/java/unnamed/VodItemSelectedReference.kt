/*
 * Function object that passes each selected VOD item to the activity's onVodItemSelected.
 */
package unnamed

import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.vod.VodHomeActivity

class VodItemSelectedReference(private val receiver: VodHomeActivity) : (VodItem) -> Unit {
  override fun invoke(item: VodItem) { receiver.onVodItemSelected(item) }
}
