package com.ixmevia.sneakerart.views.dialogs.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixmevia.sneakerart.databinding.ReviewFragmentBinding
import com.ixmevia.sneakerart.utils.setSafeClickListener

/**
 * Asks the user to rate the app; review hands over to the host, cancel only closes the dialog.
 */
class ReviewFragment : DialogFragment() {

    private var _binding: ReviewFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hosting activity must implement ReviewResult, or this cast throws
        // ClassCastException.
        val reviewResult = activity as ReviewResult
        // Only review tells the host anything. Cancel closes the dialog without recording a
        // choice.
        binding.reviewButton.setSafeClickListener {
            reviewResult.review()
            dismiss()
        }
        binding.cancelButton.setSafeClickListener {
            // Nothing is stored on cancel, so the host may show the dialog again later.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view; dropping the binding stops it holding the old view
        // tree.
        _binding = null
    }

    /**
     * The activity showing ReviewFragment must implement this interface.
     */
    interface ReviewResult {
        fun review()
    }

    companion object {
        /**
         * The fragment reads no arguments, so a plain instance is enough.
         */
        fun newInstance() = ReviewFragment()
    }
}
