package com.ixbenex.lovers.ui

import androidx.fragment.app.Fragment

/**
 * The type MainActivity keeps its tabs as.
 */
open class BaseFragment : Fragment()
