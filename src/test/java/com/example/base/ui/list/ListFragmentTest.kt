/*
 * Defines a minimal list screen and checks ListFragment's paging, refresh, empty and error states
 * under Robolectric. LettersViewModel serves its rows two per page and records every page it is
 * asked for. LettersFragment shows each row in a one-line item layout through a LoadMoreAdapter.
 * The test opens the fragment in PublicActivity and lets the main looper run for three seconds
 * after each action, so loads and delayed updates finish. Between refreshes it changes rows or
 * offline to steer the next load.
 */
package com.example.base.ui.list

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrodor.camera.activity.PublicActivity
import com.example.base.R
import com.example.base.viewmodel.ListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * JvmStatic makes inflate a static Java method over the mvvm_list layout, the same shape a
 * generated binding has.
 */
class ListBinding(private val root: View) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ListBinding(inflater.inflate(R.layout.mvvm_list, null))
    }
}

class LettersViewModel : ListViewModel<String>() {
    var rows = listOf("a", "b", "c", "d", "e")
    var offline = false
    val pages = mutableListOf<Int>()

    /**
     * Page n starts at index (n-1)*2. With five rows, page 1 gives a,b, page 2 gives c,d and page
     * 3 gives e, and total is reset to the row count before each page.
     */
    override suspend fun load(page: Int): List<String> {
        // The page is recorded before the offline check, so failed requests are counted too.
        pages += page
        // check throws IllegalStateException("offline"), and the test expects that failure to end
        // in the error view.
        check(!offline) { "offline" }
        total = rows.size
        return rows.drop((page - 1) * 2).take(2)
    }
}

class LettersFragment : ListFragment<ListBinding, LettersViewModel, String>() {
    override fun createAdapter() = object : LoadMoreAdapter<String>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ListFragmentTest {
    /**
     * idleFor moves the looper clock three seconds ahead, running delayed messages as well as
     * pending ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun pagesUntilTheTotalThenEmptyThenErrorAndReload() {
        val intent = Intent().putExtra("fragment_class_name", LettersFragment::class.java.name)
        val activity = Robolectric.buildActivity(PublicActivity::class.java, intent).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LettersFragment>().single()
        val vm = fragment.viewModel
        // Five rows at two per page need three requests (2+2+1), after which the load-more status
        // must be End.
        assertEquals(listOf(1, 2, 3), vm.pages)
        assertEquals(vm.rows, fragment.mAdapter.data)
        assertEquals(LoadMoreStatus.End, fragment.mAdapter.loadMoreModule.loadMoreStatus)

        vm.rows = emptyList()
        fragment.mRefreshLayout.autoRefresh()
        idle()
        // With no rows, a refresh asks again for page 1, and the empty view then holds tvNoData.
        assertEquals(1, vm.pages.last())
        assertNotNull(fragment.mEmptyView.findViewById(R.id.tvNoData))

        vm.offline = true
        fragment.mRefreshLayout.autoRefresh()
        idle()
        assertNotNull(fragment.mEmptyView.findViewById(R.id.tvError))

        vm.offline = false
        vm.rows = listOf("x")
        // Clicking the empty view reloads, so with rows restored and offline cleared the adapter
        // holds only x.
        fragment.mEmptyView.performClick()
        idle()
        assertEquals(listOf("x"), fragment.mAdapter.data)
    }
}
