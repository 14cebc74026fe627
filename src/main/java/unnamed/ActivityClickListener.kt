package unnamed

import android.view.View
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.navigation.Navigation

/**
 * Id 0 plays the movie and any other id (1 is built) toggles its favourite; without a movie
 * neither does anything.
 */
class ActivityClickListener(private val activity: MovieDetailsActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val movie = activity.movie ?: return
        when (id) {
            0 -> Navigation.navigateToMoviePlayerActivity(activity, movie)
            // The updated item comes back through updatedVodItem, whose observer refreshes the
            // icon.
            else -> activity.vodItemUpdateViewModel.update(movie)
        }
    }
}
