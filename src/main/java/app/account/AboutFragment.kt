/*
 * Builds the about screen from the about_frag layout, sets a fixed version label, and wires its
 * three tappable views to AgreementClickListener.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AboutBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseFragment

class AboutFragment : BaseFragment<AboutBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.versionText.text = "Ver 3.2.0 build 15750878be"
        // The tag picks the branch in AgreementClickListener.onClick: 0 goes back, 1 opens the
        // terms page, and 2 opens the privacy page.
        binding!!.toolbar.setNavigationOnClickListener(AgreementClickListener(this, 0))
        binding!!.termsButton.setOnClickListener(AgreementClickListener(this, 1))
        binding!!.privacyButton.setOnClickListener(AgreementClickListener(this, 2))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding {
        return AboutBinding.bind(inflater.inflate(R.layout.about_frag, container, false))
    }

    companion object {
        @JvmField
        val FRAGMENT_ID = 0
    }
}
