/*
 * Lists the entries held in AppState.affils and opens a tapped entry's link in an outside viewer
 * through an ACTION_VIEW intent. The cancel image pops this screen off the navigation back stack.
 */
package dev.rensafen.resaix.ui.screens.affils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.master.girls.skins.collection.R
import app.master.girls.skins.collection.databinding.FragmentAffilsBinding
import affils.AffilsAdapter
import app.state.AppState

class AffilsFragment: Fragment() {
    lateinit var binding: FragmentAffilsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAffilsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewCancel.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.recyclerView.adapter = AffilsAdapter(AppState.affils) { url ->
            val url2 = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "http://$url"
            } else {
                url
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url2))
            requireActivity().startActivity(intent)
        }
    }
}
