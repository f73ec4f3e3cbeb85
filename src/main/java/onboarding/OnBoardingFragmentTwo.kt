package onboarding

import androidx.fragment.app.Fragment
import com.obvolor.smart.auto.scroll.app.accessibility.R

/**
 * Onboarding page 2 of 3.
 */
class OnBoardingFragmentTwo : Fragment(R.layout.fragment_on_boarding2)
