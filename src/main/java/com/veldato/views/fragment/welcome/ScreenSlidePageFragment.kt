/*
 * Builds one page of the swipeable walkthrough from four values carried in the fragment arguments.
 * The companion factory packs page number, header, explanation and drawable id into a Bundle.
 * onCreate reads them back into fields, and onCreateView inflates the layout and pushes them into
 * its views. Because the values live in the arguments, the system can restore them when it
 * recreates the fragment.
 */
package com.veldato.views.fragment.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.veldato.databinding.FragmentScreenSlidePageBinding

/**
 * Walkthrough page wrapping the `fragment_screen_slide_page` layout.
 */
class ScreenSlidePageFragment : Fragment() {

    /**
     * Set in onCreateView; null before the view exists.
     */
    private var binding: FragmentScreenSlidePageBinding? = null

    private var pageNumber = 0
    private var header: String? = null
    private var explanation: String? = null
    private var imgResource = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only create sets the arguments, so arguments!! throws for a fragment built any other
        // way; missing keys give 0 for ints and null for strings.
        pageNumber = arguments!!.getInt(ARG_PAGE)
        header = arguments!!.getString(ARG_HEADER)
        explanation = arguments!!.getString(ARG_EXPLANATION)
        imgResource = arguments!!.getInt(ARG_IMG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh binding is inflated each time the view is created, replacing any earlier one.
        binding = FragmentScreenSlidePageBinding.inflate(layoutInflater)
        val view: View = binding!!.root

        binding?.tvHeader?.text = header
        // The image below needs imgResource to hold a real drawable id, since resource id 0 never
        // names a resource, and context!! needs the fragment to be attached, which it is during
        // onCreateView.
        binding?.tvExplanation?.text = explanation

        // Set the image
        binding?.imgPage?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                imgResource
            )
        )

        return view
    }

    companion object {

        /**
         * Keys shared by create and onCreate; both sides must use the same constants.
         */
        private const val ARG_PAGE = "page"
        private const val ARG_HEADER = "header"
        private const val ARG_EXPLANATION = "explanation"
        private const val ARG_IMG = "img"

        /**
         * Creates a new [ScreenSlidePageFragment].
         *
         * @param pageNumber The walkthrough page number to be shown.
         * @return An instance of [ScreenSlidePageFragment].
         */
        fun create(
            pageNumber: Int,
            header: String?,
            explanation: String?,
            img_resource: Int
        ): ScreenSlidePageFragment {
            // For example, create(2, title, text, R.drawable.walkthrough_alarms) stores page=2 and
            // img=that id, which onCreate later reads back.
            val fragment = ScreenSlidePageFragment()
            val args = Bundle()
            args.putInt(ARG_PAGE, pageNumber)
            args.putString(ARG_HEADER, header)
            args.putString(ARG_EXPLANATION, explanation)
            args.putInt(ARG_IMG, img_resource)
            fragment.arguments = args
            return fragment
        }
    }
}
