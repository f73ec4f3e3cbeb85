package onboarding

import androidx.fragment.app.Fragment
import com.obvolor.smart.auto.scroll.app.accessibility.R

/**
 * Onboarding page 1 of 3.
 */
class OnBoardingFragmentOne : Fragment(R.layout.fragment_on_boarding1)
