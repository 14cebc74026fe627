/*
 * Builds a 30-row RecyclerView in a bare Robolectric activity and scrolls it. It then runs
 * RunnableAction for position 11 and checks that the row at that position holds focus.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunnableActionTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun focusGoesToTheRowAtThePositionInAScrolledList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    // Lets the row take focus even while the window is in touch mode.
                    isFocusableInTouchMode = true
                    // Rows of 20 px in a 100 px list leave only about five rows laid out at once,
                    // so row 11 has a view because the list was scrolled to 10 first.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "Row $position"
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(100, 100))
        list.scrollToPosition(10)
        // Runs the pending work, including the layout the scroll asked for, so the rows near
        // position 10 exist before RunnableAction runs.
        shadowOf(Looper.getMainLooper()).idle()

        RunnableAction(list, 11, 1).run()

        // findViewByPosition gives null for a row that is not laid out, and the !! would then fail
        // the test.
        val row: View = list.layoutManager!!.findViewByPosition(11)!!
        assertTrue(row.isFocused)
    }
}
