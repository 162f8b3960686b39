package com.ixmevia.sneakerart.views.dialogs.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixmevia.sneakerart.databinding.PolicyFragmentBinding
import com.ixmevia.sneakerart.utils.setSafeClickListener

/**
 * Privacy policy consent over the splash. It cannot be cancelled: the splash only goes on once the
 * policy is agreed, while viewing it opens the policy page over the dialog.
 */
class PolicyFragment : DialogFragment() {

    private var _binding: PolicyFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog do not close it. Agreeing is the only action
        // that dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PolicyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hosting activity must implement PolicyResult, or this cast throws
        // ClassCastException.
        val policyResult = activity as PolicyResult
        binding.agreeButton.setSafeClickListener {
            // The host hears of the agreement before the dialog goes, so agreeing always reaches
            // the host as well as closing the dialog.
            policyResult.agreePolicy()
            dismiss()
        }
        // Viewing leaves the dialog up, so coming back from the policy page finds it still asking.
        binding.viewButton.setSafeClickListener {
            policyResult.viewPolicy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view; dropping the binding here stops it holding the old
        // view tree.
        _binding = null
    }

    /**
     * The activity showing PolicyFragment must implement this interface.
     */
    interface PolicyResult {
        fun agreePolicy()
        fun viewPolicy()
    }

    companion object {
        fun newInstance() = PolicyFragment()
    }
}
