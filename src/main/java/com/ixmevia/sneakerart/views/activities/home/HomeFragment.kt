/*
 * Fills a one-column list screen with items read from LocalData, choosing the image or the video
 * set by the isAlternativeEnabled flag and slicing that set by the tab position passed in through
 * newInstance. The position reaches onCreate through the arguments Bundle, and onViewCreated
 * builds the list and gives it to ItemListAdapter. The hosting activity must implement
 * ItemListAdapter.ItemClickListener, because it is cast to that type and receives item clicks. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.ixmevia.sneakerart.views.activities.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ixmevia.sneakerart.R
import com.ixmevia.sneakerart.application.EFilmtekaKeys
import com.ixmevia.sneakerart.databinding.HomeFragmentBinding
import com.ixmevia.sneakerart.server.data.local.LocalData
import com.ixmevia.sneakerart.server.data.model.items.HeaderItem
import com.ixmevia.sneakerart.server.data.model.items.ListItem
import java.util.ArrayList
import java.util.Collections
import kotlin.random.Random

/**
 * A fragment representing a list of display items on the Home screen.
 */

class HomeFragment : Fragment() {

    /**
     * Stays null when no arguments were set, which sends onViewCreated to the shuffled whole-list
     * branch.
     */
    private var position: Int? = null
    private var _binding: HomeFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private lateinit var listItem: ArrayList<ListItem>
    private lateinit var adapter: ItemListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listItem = ArrayList()
        // Reads the tab index stored by newInstance under the same key.
        arguments?.let { position = it.getInt(EFilmtekaKeys.EXTRA_POSITION) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemRecyclerView.setHasFixedSize(true)
        // A span count of 1 gives a single-column list, so every row takes the full width.
        binding.itemRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)

        // The cast throws ClassCastException if the host activity does not implement
        // ItemClickListener.
        adapter = ItemListAdapter(
            requireContext(), activity as ItemListAdapter.ItemClickListener
        )

        val isAlternative = LocalData.getInstance(requireContext()).isAlternativeEnabled
        if(isAlternative){
            val alternativeItems = LocalData.getInstance(requireContext()).alternativeItems
           when(position){
                1 -> {
                    val popularHeader = getString(R.string.home_tab_images_popular_subtitle)
                    listItem.add(HeaderItem(null, popularHeader))
                    // Takes the first half; with 5 items, 5 / 2 = 2 and the slice holds indices 0
                    // and 1.
                    listItem.addAll(alternativeItems.subList(0, alternativeItems.size / 2))
                }
               2 -> {
                   val discoverHeader = getString(R.string.home_tab_images_discover_subtitle)
                   listItem.add(HeaderItem(null, discoverHeader))
                   // Takes the rest from the same midpoint, so with 5 items it holds indices 2 to
                   // 4 and the odd middle item lands here.
                   listItem.addAll(alternativeItems.subList(alternativeItems.size/2, alternativeItems.size))
               }
               else -> {
                   listItem.addAll(alternativeItems)
                   // The shuffle runs before the header is added, so the header itself is never
                   // moved.
                   Collections.shuffle(listItem)

                   // Adding header title to the beginning of the list
                   val hotTitle = getString(R.string.home_tab_images_hot_title)
                   val hotSubtitle = getString(R.string.home_tab_images_hot_subtitle)
                   // Inserted at index 0 so the header row always sits above the shuffled items.
                   listItem.add(0, HeaderItem(hotTitle, hotSubtitle))
               }
           }
       }else {
           val currentItems = LocalData.getInstance(requireContext()).currentItems
           for (item in currentItems) {
               // Gives each video a number from 0 to 9999, which the adapter shows as the counter
               // text; a new number is drawn each time the view is built.
               item.numberId = Random(System.nanoTime()).nextInt(10000)
           }

           when (position) {
               1 -> {
                   val popularHeader = getString(R.string.home_tab_videos_popular_subtitle)
                   listItem.add(HeaderItem(null, popularHeader))
                   // Same half split as the image branch: with 7 items, indices 0 to 2 go here.
                   listItem.addAll(currentItems.subList(0, currentItems.size / 2))
               }
               2 -> {
                   val discoverHeader = getString(R.string.home_tab_videos_discover_subtitle)
                   listItem.add(HeaderItem(null, discoverHeader))
                   listItem.addAll(currentItems.subList(currentItems.size / 2, currentItems.size))
               }
               else -> {
                   listItem.addAll(currentItems)
                   Collections.shuffle(listItem)

                   // Adding header title to the beginning of the list
                   val hotTitle = getString(R.string.home_tab_videos_hot_title)
                   val hotSubtitle = getString(R.string.home_tab_videos_hot_subtitle)
                   listItem.add(0, HeaderItem(hotTitle, hotSubtitle))
               }
           }
       }

        // The adapter's setter calls notifyDataSetChanged itself.
        adapter.itemList = listItem
        binding.itemRecyclerView.adapter = adapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return to the screen, so watched labels read from LocalData reflect
        // videos viewed in the meantime.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the tab index in the arguments Bundle, where onCreate reads it back.
         */
        fun newInstance(position: Int) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putInt(EFilmtekaKeys.EXTRA_POSITION, position)
                }
            }
    }
}
