package onboarding

import androidx.fragment.app.Fragment
import com.obvolor.smart.auto.scroll.app.accessibility.R

/**
 * Onboarding page 3 of 3.
 */
class OnBoardingFragmentThree : Fragment(R.layout.fragment_on_boarding3)
