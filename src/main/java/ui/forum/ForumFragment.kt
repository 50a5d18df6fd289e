/*
 * Forum screen fragment that only supplies its view-binding inflater and typed binding to
 * BaseAppBarFragment; its onInitialized does nothing.
 */
package ui.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obrevik.forum.databinding.FragmentForumBinding
import app.ui.BaseAppBarFragment

class ForumFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForumBinding =
        FragmentForumBinding::inflate

    override val binding: FragmentForumBinding
        get() = viewBinding as FragmentForumBinding

    override fun onInitialized() {

    }
}
