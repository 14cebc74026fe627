package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.front.vod.VodHomeActivity

/**
 * View all of the domestic movies section (id 3): opens the group's full list. openGroupList
 * keeps a protected group shut unless adult content is allowed.
 */
class DomesticMoviesViewAllListener(
    private val activity: VodHomeActivity,
    private val group: VodGroup,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.openGroupList(group)
    }
}
